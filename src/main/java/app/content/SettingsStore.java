/*
 * Keeps content registrations in the Settings table and asks each content's licence proxy whether
 * the file is licensed. registerContent writes a row under a hashed key, and checkLicence later
 * reads that row, POSTs the file URL to the proxy part, and maps the HTTP status to a DrmResult.
 * Each outcome is kept per key in a map for checkDrm, and the most recent one for any key is kept
 * for getLicenceState. The table is reached through the runtime's preferences on every call, so it
 * must exist before any method runs.
 */
package app.content;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered content and its licence state. A registration is the row ContentSettings plus the
 * hashed key in the Settings table, holding the file URL and the local licence proxy URL.
 */
public final class SettingsStore {
    private final LogConfig appInfo;
    private final Session logger;
    private final KadrmRuntime runtime;
    /**
     * Per-key results from checkLicence; every read and write holds this map's lock, because
     * checks and lookups can run on different threads.
     */
    private final Map<String, DrmResult> states = new HashMap<>();
    /**
     * Volatile so a polling thread sees the newest result without locking; it holds whichever key
     * was checked last, not a particular one.
     */
    private volatile DrmResult licenceState = DrmResult.NotInitialized;

    public SettingsStore(LogConfig appInfo, Session logger, KadrmRuntime runtime) {
        this.appInfo = appInfo;
        this.logger = logger;
        this.runtime = runtime;
    }

    private SettingsTable store() {
        return runtime.preferences.settings.store;
    }

    public final void registerContent(String key, String fileUrl, String localProxyUrl) {
        store().put("ContentSettings" + KeyHasher.hash(key), fileUrl + "\n" + localProxyUrl);
    }

    /**
     * Asks the licence server, through the content's registered proxy, for the licence of the
     * file: OK when granted, LicenseDenied when refused, NotInitialized when the content is not
     * registered or the server can't be reached.
     */
    public final DrmResult checkLicence(String key, String fileUrl) {
        DrmResult result = DrmResult.NotInitialized;
        // An unregistered key gives null here and skips the request, so the result stays
        // NotInitialized.
        String row = store().get("ContentSettings" + KeyHasher.hash(key));
        if (row != null) {
            try {
                // The text after the first newline is the proxy URL. A row without a newline gives
                // indexOf -1, so the whole row is used as the URL.
                HttpURLConnection connection = (HttpURLConnection) new URL(row.substring(row.indexOf('\n') + 1)).openConnection();
                // Five-second connect and read limits keep a dead proxy from blocking the caller
                // for long; a timeout lands in the catch below.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // Enabling output makes HttpURLConnection send a POST whose body is the file URL
                // written below.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(fileUrl.getBytes(StandardCharsets.UTF_8));
                }
                // Reading the status sends the request and waits for the reply, within the read
                // timeout.
                int code = connection.getResponseCode();
                connection.disconnect();
                // Only 200 grants. 401 and 403 deny, and any other status, such as 500, leaves
                // NotInitialized.
                if (code == HttpURLConnection.HTTP_OK) {
                    result = DrmResult.OK;
                } else if (code == HttpURLConnection.HTTP_FORBIDDEN || code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    result = DrmResult.LicenseDenied;
                }
            } catch (Exception e) {
                // Any failure, including a malformed proxy URL or a refused connection, is logged
                // and leaves the result NotInitialized.
                logger.logException("SettingsStore: licence request failed", e);
            }
        }
        logger.info("SettingsStore: licence for %s: %s", key, result);
        // The result is recorded even when the request failed, so a later checkDrm shows
        // NotInitialized rather than an older grant.
        synchronized (states) {
            states.put(key, result);
        }
        licenceState = result;
        return result;
    }

    public final DrmResult getLicenceState() {
        return licenceState;
    }

    /**
     * The licence state last recorded for the key.
     */
    public final DrmResult checkDrm(String path, String key) {
        // The path argument is not consulted; only the key selects the state, and a key never
        // checked reads as NotInitialized.
        synchronized (states) {
            DrmResult state = states.get(key);
            return state == null ? DrmResult.NotInitialized : state;
        }
    }
}
