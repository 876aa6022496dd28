/*
 * Robolectric tests of content deletion through a fully installed runtime. Each test registers
 * content through SettingsStore, which writes a hashed row in the Settings table, and then calls
 * ContentManager.deleteItem. The tests check the row, the file under items in the storage root,
 * and the ErrorInfo code.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentManagerTest {
    private KadrmRuntime runtime;

    @Before
    public void setUp() throws Exception {
        // The runtime is reset before and after each test so an installed instance never carries
        // over between tests.
        TestHost.resetRuntime();
        runtime = TestHost.install("1.0");
    }

    @After
    public void tearDown() throws Exception {
        TestHost.resetRuntime();
    }

    private String register(String key) throws Exception {
        // Both URLs point at port 1 on loopback; deletion needs only the registered row, not a
        // reachable server.
        runtime.getSettingsStore().registerContent(key, "http://127.0.0.1:1/" + key, "http://127.0.0.1:1/");
        // Returns the row key computed exactly as registerContent computes it, so the test can
        // look the row up directly.
        return "ContentSettings" + KeyHasher.hash(key);
    }

    @Test
    public void deletingAStoredItemRemovesItsRowAndItsFile() throws Exception {
        String row = register("movie-001");
        File item = new File(runtime.getStorageLocations().getRootDir(), "items/movie-001");
        item.getParentFile().mkdirs();
        assertTrue(item.createNewFile());
        // The error starts as INTERNAL_ERROR, so a successful call is not proven by the error
        // field.
        ErrorInfo error = new ErrorInfo();

        assertTrue(runtime.getContentManager().deleteItem("movie-001", error));

        assertNull(runtime.getPreferences().settings.store.get(row));
        assertFalse(item.exists());
    }

    @Test
    public void aFailingContentSystemReportsFailureDeleteFileAfterTheRowIsGone() throws Exception {
        String row = register("movie-002");
        ErrorInfo error = new ErrorInfo();

        // No file was created for movie-002, so deleting the file fails and the call returns
        // false.
        assertFalse(runtime.getContentManager().deleteItem("movie-002", error));

        assertEquals(ErrorInfo.ErrorCode.FAILURE_DELETE_FILE, error.error);
        // The row is already gone when the file deletion fails, so a failed delete still
        // unregisters the content.
        assertNull(runtime.getPreferences().settings.store.get(row));
    }
}
