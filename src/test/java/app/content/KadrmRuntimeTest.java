/*
 * Robolectric tests of the runtime's configuration, install and logging paths. The tests parse
 * sample XML through WidevineConfigParser, reinstall the runtime under different app versions to
 * see what happens to the web UI folder, read back a Session's log file, and capture the Logger's
 * logcat output through ShadowLog. Each test starts and ends with a reset runtime.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KadrmRuntimeTest {
    @Before
    public void setUp() throws Exception {
        TestHost.resetRuntime();
    }

    @After
    public void tearDown() throws Exception {
        TestHost.resetRuntime();
    }

    @Test
    public void configValuesFallbacksAndUnknownLevel() {
        // The elements map as oem-name to tag, emm-server to emmServerUrl, ufc-server to ufsUrl,
        // portal to serverUrl, and the log-level, log-files-count and log-file-max-size elements
        // to their fields.
        LogConfig config = new WidevineConfigParser("<widevine><emm-server>e</emm-server><ufc-server>u</ufc-server>"
                + "<portal>p</portal><oem-name>o</oem-name><log-level>warn</log-level><log-files-count>5</log-files-count>"
                + "<log-file-max-size>1024</log-file-max-size></widevine>").parse();
        assertEquals("o", config.tag);
        assertEquals("e", config.emmServerUrl);
        assertEquals("u", config.ufsUrl);
        assertEquals("p", config.serverUrl);
        assertEquals(LogLevel.WARN, config.level);
        assertEquals(5, config.fileCount);
        assertEquals(1024, config.maxFileSize);

        // An unknown level falls back to ERROR, an unparsable count to 2, a missing size to
        // 512000, and a missing portal to null.
        LogConfig fallback = new WidevineConfigParser("<widevine><log-level>loud</log-level>"
                + "<log-files-count>many</log-files-count></widevine>").parse();
        assertNull(fallback.serverUrl);
        assertEquals(LogLevel.ERROR, fallback.level);
        assertEquals(2, fallback.fileCount);
        assertEquals(512000, fallback.maxFileSize);
    }

    @Test(expected = IllegalStateException.class)
    public void malformedConfigFails() {
        // The unclosed portal element makes the parser throw IllegalStateException.
        new WidevineConfigParser("<widevine><portal>").parse();
    }

    @Test
    public void webUiFolderIsEmptiedOnANewVersionOnly() throws Exception {
        KadrmRuntime runtime = TestHost.install("1.0");
        File page = new File(runtime.getStorageLocations().webUiAssets, "index.html");
        // Copies the bundled Webpages into the web UI folder, so index.html exists before the
        // reinstalls below.
        KeyHasher.extractWebpages(runtime.getAppInfo().context, "Webpages", runtime.getStorageLocations().webUiAssets, runtime.getLogger());
        assertTrue(page.isFile());
        // A first install records the storage type as "0", which is INTERNAL.
        assertEquals("0", runtime.getPreferences().settings.store.get("ConfigSettings_StorageType"));

        TestHost.resetRuntime();
        // Reinstalling the same version leaves the extracted page in place.
        runtime = TestHost.install("1.0");
        assertTrue(page.isFile());

        TestHost.resetRuntime();
        // A new version empties the web UI folder, keeps the folder itself, and records the new
        // version in the settings.
        runtime = TestHost.install("2.0");
        assertFalse(page.exists());
        assertTrue(runtime.getStorageLocations().webUiAssets.isDirectory());
        assertEquals("2.0", runtime.getPreferences().settings.store.get("ConfigSettings_MostRecentAppVersion"));
    }

    @Test
    public void sessionWritesItsLevelAndAboveToTheLogFile() throws Exception {
        LogConfig config = new LogConfig();
        config.level = LogLevel.WARN;
        File file = File.createTempFile("session", ".log");
        config.outputPath = file.getPath();
        Session session = new Session(config);

        // Below the WARN threshold, so nothing is written.
        session.info("hidden %d", 1);
        // The embedded newline is removed, so the file line reads "shown 2lines".
        session.warn("shown %d\nlines", 2);
        // log(String) logs at info and is dropped at WARN.
        session.log("also hidden");
        // The failure line holds the message and stack trace, separated by carriage returns and
        // tabs, so the whole report stays one line of the file.
        session.log("Failure", new IllegalStateException("broken"));

        String[] lines = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n");
        // Each line carries the level, then the writing thread's name in brackets, then the
        // message.
        String thread = "[" + Thread.currentThread().getName() + "] ";
        assertEquals("WARN " + thread + "shown 2lines", lines[0]);
        assertTrue(lines[1].startsWith("ERROR " + thread + "Failure\r\tjava.lang.IllegalStateException"));
        assertTrue(lines[1].contains("broken\r\t\tat app.content.KadrmRuntimeTest"));
        // Exactly two lines prove that both info-level calls were filtered out.
        assertEquals(2, lines.length);
    }

    @Test
    public void loggerWritesToLogcatAndABadFormatIsReported() {
        // Logger goes to logcat under the tag KaDRM, which ShadowLog captures.
        new Logger().info("value %s", "x");
        // %d with a String argument fails to format; the IllegalFormatException is logged instead
        // of being thrown to the caller.
        new Logger().debug("bad %d", "x");
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("KaDRM");
        assertTrue(items.get(0).msg.endsWith("] value x"));
        assertTrue(items.get(1).msg.contains("IllegalFormatException"));

        // A lone percent sign fails the format; the failure text, which quotes it, is logged as is.
        new Logger().warn("loaded 50% of it");
        items = ShadowLog.getLogsForTag("KaDRM");
        assertTrue(items.get(3).msg.contains("Format specifier '% o'"));
    }
}
