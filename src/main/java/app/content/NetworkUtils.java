/*
 * Reads the IPv4 address of the current Wi-Fi connection and formats it as dotted text. When there
 * is no Wi-Fi service, no connection info or an address of 0, it returns null.
 */
package app.content;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class NetworkUtils {
    public static final class IpLookup {
        /**
         * The device's Wi-Fi IPv4 address as text, or null when it has none.
         */
        public static String lookup(Context context) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
            if (ip == 0) {
                return null;
            }
            // The address is held little-endian: the lowest byte is the first part.
            return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
        }

        private IpLookup() {
        }
    }

    private NetworkUtils() {
    }
}
