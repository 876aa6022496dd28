/*
 * Robolectric tests of MainContentActivity's start-up routing, with a UfsServer on the shared port
 * standing for the catalog whenever a test needs one. Each test clears any earlier runtime and
 * sets a Wi-Fi address before the activity starts. start builds the activity and waits until it
 * has either launched another activity or placed a LocalContentFragment. The tests then check the
 * route chosen from the catalog: no server gives the offline local web UI, one key opens
 * VideoPlayerActivity, and several keys give multiple-key mode. tearDown stops the server and
 * clears the runtime again, so its web server and database do not carry over into the next test.
 */
package com.syvovex.kadrm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.syvovex.kadrm.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.content.KadrmRuntime;
import app.content.KeyMode;
import app.content.TestHost;
import content.LocalContentFragment;
import content.MainContentFragment;
import stubs.UfsServer;

@RunWith(RobolectricTestRunner.class)
public class MainContentActivityTest {
    /**
     * The portal URL on TestHost.UFS_PORT that player intents are expected to carry.
     */
    private static final String PORTAL = "http://127.0.0.1:18080/portal";

    /**
     * Stays null in the offline test, and tearDown stops it only when it was set.
     */
    private UfsServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.resetRuntime();
        TestHost.setWifiAddress("127.0.0.1");
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
        TestHost.resetRuntime();
    }

    /**
     * Routing finishes on the init thread, so the looper is pumped until one of the two outcomes
     * appears; each test then checks which one it was.
     */
    private static MainContentActivity start(Intent intent) throws Exception {
        MainContentActivity activity = Robolectric.buildActivity(MainContentActivity.class, intent).setup().get();
        assertTrue("routed", TestHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                || content(activity) instanceof LocalContentFragment));
        return activity;
    }

    private static Fragment content(MainContentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The content fragment's root view is a WebView here, and its shadow reports the URL last
     * loaded into it.
     */
    private static String webViewUrl(Fragment fragment) {
        return shadowOf((WebView) fragment.getView()).getLastLoadedUrl();
    }

    @Test
    public void offlineStartShowsTheLocalWebUiWithNoKeys() throws Exception {
        MainContentActivity activity = start(new Intent(Intent.ACTION_MAIN));

        Fragment fragment = content(activity);
        Bundle arguments = fragment.getArguments();
        assertEquals(KeyMode.NONE.name(), arguments.getString("keyMode"));
        assertEquals(false, arguments.getBoolean("isOnline"));
        String serverUrl = KadrmRuntime.getInstance().getServices().getWebServer().getServerUrl();
        // With no reachable server the fragment is offline with no keys, and that same state is
        // appended as query parameters to the web server's URL.
        assertEquals(serverUrl + "?keyMode=NONE&isOnline=false", webViewUrl(fragment));

        // The empty root folder was filled from the bundled web pages, and the web server serves them.
        File root = KadrmRuntime.getInstance().getStorageLocations().getRootDir();
        assertTrue(new File(root, "index.html").isFile());
        try (InputStream page = new URL(serverUrl).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("On-board video"));
        }

        // Keys are declined until the init thread has finished routing.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is retried until it returns true, which only happens once routing is done; the
        // accepted back key then finishes the activity.
        assertTrue(TestHost.idleUntil(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneKeyOpensThePlayerWithThePortalAndKey() throws Exception {
        server = TestHost.startServer(TestHost.item("movie-001"));

        MainContentActivity activity = start(new Intent(Intent.ACTION_MAIN));

        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // With a single catalog key the player is launched with the portal URL and that key as its
        // query, and the main activity finishes.
        assertEquals(PORTAL + "?key=movie-001", started.getDataString());
    }

    @Test
    public void intentWithKeyOpensThePlayerWithThatUri() throws Exception {
        server = TestHost.startServer(TestHost.item("movie-001"), TestHost.item("movie-002"));
        Uri uri = Uri.parse(PORTAL + "?key=movie-002");

        MainContentActivity activity = start(new Intent(Intent.ACTION_VIEW, uri));

        assertTrue(activity.isFinishing());
        // A key given in the intent's URI is passed on unchanged, even though movie-001 comes
        // first in the catalog.
        assertEquals(uri, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void severalKeysShowTheContentScreenInMultipleKeyMode() throws Exception {
        // movie-001 is listed twice, but the expected key list holds it once, in catalog order.
        server = TestHost.startServer(TestHost.item("movie-001"), TestHost.item("movie-001"), TestHost.item("movie-002"));

        MainContentActivity activity = start(new Intent(Intent.ACTION_MAIN));

        assertEquals(KeyMode.MULTIPLE_KEY_MODE.name(), content(activity).getArguments().getString("keyMode"));
        assertTrue(content(activity).getArguments().getBoolean("isOnline"));
        assertEquals(java.util.Arrays.asList("movie-001", "movie-002"),
                KadrmRuntime.getInstance().getContentManager().getKeyInfo().getKeys());
    }

    @Test
    public void installedRuntimeRoutesOnTheInitThreadAndShowContentShowsTheWebUi() throws Exception {
        // The runtime is installed before any activity exists, so the activity finds it already
        // present when created.
        TestHost.install("1.0");

        // A key pressed before the init thread has routed is declined.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // An activity that has only been built, never set up, declines the key.
        assertFalse(Robolectric.buildActivity(MainContentActivity.class).get().onKeyDown(KeyEvent.KEYCODE_BACK, back));

        MainContentActivity activity = start(new Intent(Intent.ACTION_MAIN));
        assertNotNull(content(activity).getArguments());

        // The routed fragment must give way to a MainContentFragment whose WebView loads the bare
        // server URL, without the query parameters the offline route adds.
        MainContentActivity.showContent(activity);
        assertTrue(TestHost.idleUntil(() -> content(activity) instanceof MainContentFragment));
        assertEquals(KadrmRuntime.getInstance().getServices().getWebServer().getServerUrl(), webViewUrl(content(activity)));
    }
}
