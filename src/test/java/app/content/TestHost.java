/*
 * Test helpers that prepare the host side of the app's tests. They write a catalog file and start
 * a UfsServer on it, give the shadowed WifiManager a connection address, and clear the
 * KadrmRuntime singleton between tests. They also install a runtime from the bundled config.xml
 * and pump the main looper while polling a condition. Tests call resetRuntime before install or
 * before starting an activity, so each test builds its runtime against its own application
 * context. idleUntil is what lets work posted from other threads reach the main looper and become
 * observable.
 */
package app.content;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.UfsServer;

/**
 * The host's part for the tests: the UFS server stand-in, the device's Wi-Fi address, and a
 * fresh runtime for each test.
 */
public final class TestHost {
    /** The port that the bundled config points ufc-server and portal at. */
    public static final int UFS_PORT = 18080;

    /**
     * Each argument becomes one line of a temporary UTF-8 catalog, in the order given, so repeated
     * lines stay repeated; the file is deleted when the JVM exits. The server always listens on
     * UFS_PORT, so a test must stop it before another one starts a server.
     */
    public static UfsServer startServer(String... catalogLines) throws Exception {
        File catalog = File.createTempFile("catalog", ".tsv");
        catalog.deleteOnExit();
        Files.write(catalog.toPath(), Arrays.asList(catalogLines), StandardCharsets.UTF_8);
        return new UfsServer(UFS_PORT, catalog);
    }

    /**
     * Builds one tab-separated catalog line of key, title and media URL on UFS_PORT; for
     * "movie-001" the fields are movie-001, "Title movie-001" and a URL ending in
     * /media/movie-001.mp4.
     */
    public static String item(String key) {
        return key + "\tTitle " + key + "\thttp://127.0.0.1:" + UFS_PORT + "/media/" + key + ".mp4";
    }

    /**
     * The address text is resolved with InetAddress.getByName and set on a fresh shadow WifiInfo,
     * which then becomes the connection info the application's WifiManager reports.
     */
    public static void setWifiAddress(String address) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(address));
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Forgets the runtime of an earlier test (it holds that test's context), stopping its web
     * server and closing its database.
     */
    public static void resetRuntime() throws Exception {
        // When no runtime has been installed yet there is nothing to stop, and only the static
        // field is cleared.
        KadrmRuntime runtime = KadrmRuntime.getInstance();
        if (runtime != null) {
            runtime.getServices().getWebServer().reset();
            runtime.getPreferences().contentDatabase.dbHelper.close();
        }
        // The private static field is cleared by reflection, so a later install starts from an
        // empty slot instead of finding the earlier test's runtime.
        Field instance = KadrmRuntime.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Installs the runtime as InitTask does, from the bundled config, with the given version.
     */
    public static KadrmRuntime install(String version) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The whole asset is read and parsed first; context, version and a log path under the
        // files directory are set on the parsed config before it goes to KadrmRuntime.install with
        // a new Session built from it.
        String xml = new String(context.getAssets().open("config.xml").readAllBytes(), StandardCharsets.UTF_8);
        LogConfig config = new WidevineConfigParser(xml).parse();
        config.context = context;
        config.appVersion = version;
        config.outputPath = new File(context.getFilesDir(), "test.log").getPath();
        KadrmRuntime.install(config, new Session(config));
        return KadrmRuntime.getInstance();
    }

    /**
     * Runs the main looper until the condition holds, for 20 s at most.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 100 ms sleep between them give the 20 s limit. The looper is idled
        // before each check, so a condition that holds after one idle returns true with no sleep.
        // A timeout returns false rather than throwing, so callers wrap the call in assertTrue.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    private TestHost() {
    }
}
