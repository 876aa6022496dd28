/*
 * Robolectric tests of VideoPlayerActivity and its listeners, against a UfsServer whose catalog
 * holds only movie-001, with a runtime installed fresh for each test. play starts the player on a
 * URI and waits until it finishes, because every URI used here is expected to end with the player
 * closing. The tests then read the latest toast, the server's licence request count, the stored
 * settings rows and the saved positions. After that they drive the listeners and static accessors
 * directly on the finished activity. Whether the licence timer still runs is judged by Timer's
 * rule that a cancelled timer throws IllegalStateException on schedule.
 */
package com.syvovex.kadrm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.syvovex.kadrm.R;

import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import app.content.CompletionListener;
import app.content.DrmResult;
import app.content.ErrorListener;
import app.content.FullScreenVideoView;
import app.content.KadrmRuntime;
import app.content.KeyHasher;
import app.content.PreparedListener;
import app.content.TestHost;
import app.content.VideoSizeCalculator;
import stubs.UfsServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private static final String PORTAL = "http://127.0.0.1:18080/portal";

    private UfsServer server;
    private KadrmRuntime runtime;

    /**
     * The runtime is cleared before the server starts and install runs, so install always builds a
     * new runtime bound to this test's context.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.resetRuntime();
        server = TestHost.startServer(TestHost.item("movie-001"));
        runtime = TestHost.install("1.0");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestHost.resetRuntime();
    }

    /** Starts the player and lets its init thread finish it. */
    private VideoPlayerActivity play(String uri) throws Exception {
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
        // Fails the test if the player is still open after 20 s of idling.
        assertTrue(TestHost.idleUntil(activity::isFinishing));
        return activity;
    }

    /**
     * Reads the settings row stored under "ContentSettings" followed by KeyHasher.hash of the key;
     * null means the video was never registered.
     */
    private String row(String key) {
        return runtime.getPreferences().settings.store.get("ContentSettings" + KeyHasher.hash(key));
    }

    @Test
    public void knownVideoIsAuthorizedRegisteredAndRefusedItsLicence() throws Exception {
        VideoPlayerActivity activity = play(PORTAL + "?key=movie-001");

        assertEquals(activity.getString(R.string.playback_not_permitted), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.licenceRequests());
        // The stored row starts with the catalog's media URL, followed by a newline and a second
        // URL on the same host.
        assertTrue(row("movie-001").startsWith("http://127.0.0.1:18080/media/movie-001.mp4\nhttp://127.0.0.1:"));
        assertEquals(DrmResult.LicenseDenied, runtime.getSettingsStore().checkDrm("", "movie-001"));
        assertNull(shadowOf(VideoPlayerActivity.getVideoView(activity)).getVideoURIString());
    }

    @Test
    public void uriWithoutKeyOrWithAnUnknownVideoIsNotPermitted() throws Exception {
        VideoPlayerActivity activity = play(PORTAL);
        assertEquals(activity.getString(R.string.playback_not_permitted), ShadowToast.getTextOfLatestToast());
        // The unknown key movie-404 leaves no row and, like the keyless URI, sends no licence
        // request.
        play(PORTAL + "?key=movie-404");
        assertNull(row("movie-404"));
        assertEquals(0, server.licenceRequests());
    }

    @Test
    public void backAndHomeSaveThePositionAndCompletionClearsIt() throws Exception {
        // movie-404 makes the player close without any licence request, so saved positions are the
        // only state this test watches.
        String uri = PORTAL + "?key=movie-404";
        VideoPlayerActivity activity = play(uri);
        VideoPlayerActivity.getVideoView(activity).seekTo(5000);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(5000, runtime.getPreferences().getPlaybackPositions().getPosition(uri));

        // Playing the same URI again must restore the saved 5000 ms. HOME then saves 7000, and
        // completion resets the position to 0 and stops the view.
        activity = play(uri);
        assertEquals(5000, VideoPlayerActivity.getSavedPosition(activity));
        VideoPlayerActivity.getVideoView(activity).seekTo(7000);
        activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertEquals(7000, runtime.getPreferences().getPlaybackPositions().getPosition(uri));

        new CompletionListener(activity).onCompletion(null);
        assertEquals(0, runtime.getPreferences().getPlaybackPositions().getPosition(uri));
        assertEquals(ShadowVideoView.STOP, shadowOf(VideoPlayerActivity.getVideoView(activity)).getCurrentVideoState());
    }

    @Test
    public void errorListenerPicksItsMessageByCode() throws Exception {
        VideoPlayerActivity activity = play(PORTAL);
        ErrorListener listener = new ErrorListener(activity);

        // onError returns true to consume the error, and idling lets the posted toast appear
        // before its text is read. A code outside the known constants, such as 12345, falls back
        // to the generic error text.
        assertTrue(listener.onError(null, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0));
        TestHost.idleUntil(() -> true);
        assertEquals(activity.getString(R.string.error_server_died), ShadowToast.getTextOfLatestToast());

        listener.onError(null, MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, 0);
        TestHost.idleUntil(() -> true);
        assertEquals(activity.getString(R.string.error_not_valid_for_progressive_playback), ShadowToast.getTextOfLatestToast());

        listener.onError(null, 12345, 0);
        TestHost.idleUntil(() -> true);
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preparedListenerSizesStartsAndPollsTheLicence() throws Exception {
        VideoPlayerActivity activity = play(PORTAL + "?key=movie-001");
        int requests = server.licenceRequests();
        // Only the video size is overridden, and 1920x1080 is the aspect ratio the measured view
        // must keep.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 1920;
            }

            @Override
            public int getVideoHeight() {
                return 1080;
            }
        };

        new PreparedListener(activity).onPrepared(player);

        FullScreenVideoView view = VideoPlayerActivity.getVideoView(activity);
        assertEquals(View.GONE, VideoPlayerActivity.getVideoViewContent(activity).getVisibility());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        // With unspecified measure specs the view sizes itself to the full screen width and a
        // height of width * 1080 / 1920, so a width of 1280 gives 720.
        view.measure(0, 0);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, view.getMeasuredWidth());
        assertEquals(screenWidth * 1080 / 1920, view.getMeasuredHeight());
        // The licence request and the first poll: the refusal cancels the timer and closes.
        assertTrue(TestHost.idleUntil(() -> server.licenceRequests() == requests + 1));
        assertCancelled(activity);
    }

    @Test
    public void undecidedLicencePausesAndKeepsPolling() throws Exception {
        VideoPlayerActivity activity = play(PORTAL);
        runtime.getSettingsStore().checkLicence("unregistered", "file");
        VideoPlayerActivity.getVideoView(activity).start();

        VideoPlayerActivity.checkLicenceState(activity);

        assertFalse(VideoPlayerActivity.getVideoView(activity).isPlaying());
        // Scheduling succeeds only while the timer is not cancelled, so this line throws
        // IllegalStateException if the undecided state had stopped the polling.
        VideoPlayerActivity.getTimer(activity).schedule(noop(), 60000);
    }

    @Test
    public void sizeFitsWideAndTallVideosToTheScreen() {
        // 1920x800 into 1280x720 is limited by width, so height is 800 * 1280 / 1920 = 533.33,
        // truncated to 533. 720x1280 is limited by height, so width is 720 * 720 / 1280 = 405.
        VideoSizeCalculator wide = new VideoSizeCalculator(1920, 800, 1280, 720);
        assertEquals(1280, wide.getWidth());
        assertEquals(533, wide.getHeight());
        VideoSizeCalculator tall = new VideoSizeCalculator(720, 1280, 1280, 720);
        assertEquals(405, tall.getWidth());
        assertEquals(720, tall.getHeight());
    }

    /**
     * Timer.schedule throws IllegalStateException once the timer is cancelled. Each attempt
     * returns false while the timer still accepts tasks, so idleUntil keeps retrying until the
     * cancellation lands.
     */
    private static void assertCancelled(VideoPlayerActivity activity) throws InterruptedException {
        assertTrue(TestHost.idleUntil(() -> {
            try {
                VideoPlayerActivity.getTimer(activity).schedule(noop(), 60000);
                return false;
            } catch (IllegalStateException cancelled) {
                return true;
            }
        }));
    }

    /**
     * An empty task whose only use is to test whether the timer still accepts scheduling.
     */
    private static TimerTask noop() {
        return new TimerTask() {
            @Override
            public void run() {
            }
        };
    }
}
