/*
 * Plays a licence-protected video full screen for the content named in the intent's data URI.
 * onCreate reads that URI and its saved playback position, then starts a VideoInitThread. The
 * public static helpers let other classes read the activity's private fields and post setup,
 * resume, message and finish tasks to the UI thread. checkPlaybackPermission resolves the key,
 * file URL and local licence proxy, and registers them with the settings store. checkLicenceState
 * then polls the stored licence state on the shared Timer until it is final.
 */
package com.syvovex.kadrm.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;

import com.syvovex.kadrm.R;
import com.syvovex.kadrm_java_proxy.CUfsClient;
import com.syvovex.kadrm_java_proxy.LicenceServerProxy;
import com.syvovex.kadrm_java_proxy.UfsAuthorizationData;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import app.content.AbstractLogger;
import app.content.ActivityUtils;
import app.content.CompletionListener;
import app.content.DrmResult;
import app.content.ErrorListener;
import app.content.FinishTask;
import app.content.FullScreenVideoView;
import app.content.KadrmRuntime;
import app.content.LogUtils;
import app.content.MessageTask;
import app.content.PlayerResumeTask;
import app.content.PlayerSetupTask;
import app.content.PreparedListener;
import app.content.SettingsStore;
import app.content.VideoInitThread;
import app.content.VideoPlayerHandler;
import app.content.VideoSizeCalculator;

import org.jetbrains.annotations.NotNull;

public class VideoPlayerActivity extends FragmentActivity {
    private static final String LOG_TAG = LogUtils.getTag(VideoPlayerActivity.class);

    private FullScreenVideoView videoView;
    private View videoViewContent;

    private AbstractLogger logger;
    private String assetUri;
    private String key;
    private int savedPosition;
    /**
     * Volatile so that onCreate setting it true, and onDestroy setting it false, are seen by other
     * threads that poll isRunning.
     */
    private volatile boolean running = false;
    private LicenceServerProxy licenceServerProxy;
    private Context context;
    /**
     * Starts as NotInitialized; only checkLicenceState changes it, to OK, and it does so while
     * holding the activity's lock.
     */
    private DrmResult licenceState = DrmResult.NotInitialized;
    private String fileUrl;
    private final VideoPlayerHandler handler = new VideoPlayerHandler(this);
    /**
     * Cancelled once the licence state is final or in onDestroy; a cancelled java.util.Timer
     * rejects any later schedule call.
     */
    private final Timer timer = new Timer();
    private KadrmRuntime runtime;
    private static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    private static final long TWO_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(2);

    private VideoInitThread initThread;

    /**
     * These static accessors take the activity as an argument and return its private fields
     * directly, without locking.
     */
    public static FullScreenVideoView getVideoView(VideoPlayerActivity activity) {
        return activity.videoView;
    }

    public static DrmResult getLicenceState(VideoPlayerActivity activity) {
        return activity.licenceState;
    }

    public static int getSavedPosition(VideoPlayerActivity activity) {
        return activity.savedPosition;
    }

    public static View getVideoViewContent(VideoPlayerActivity activity) {
        return activity.videoViewContent;
    }

    public static void resumePlayback(VideoPlayerActivity activity) {
        ActivityUtils.UiThread.post(activity, new PlayerResumeTask(activity));
    }

    public static VideoPlayerHandler getHandler(VideoPlayerActivity activity) {
        return activity.handler;
    }

    public static Timer getTimer(VideoPlayerActivity activity) {
        return activity.timer;
    }

    /**
     * Takes the video size from the player and the screen size in pixels from the default display,
     * and lets VideoSizeCalculator derive the dimensions to apply; the "Video" log line shows the
     * view's measured size before the change, not the video's own size.
     */
    public static void adjustVideoSize(VideoPlayerActivity activity, MediaPlayer player) {
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        VideoSizeCalculator sizeCalculator = new VideoSizeCalculator(videoWidth, videoHeight, widthPixels, heightPixels);
        int width = sizeCalculator.getWidth();
        int height = sizeCalculator.getHeight();
        activity.logger.debug(LOG_TAG + "Video:" + activity.videoView.getMeasuredWidth() + "," + activity.videoView.getMeasuredHeight());
        activity.logger.debug(LOG_TAG + "Screen:" + widthPixels + "," + heightPixels);
        activity.videoView.setFullScreenDimensions(width, height);
    }

    /**
     * Posts the message task before the finish task, so the message is queued ahead of finishing.
     */
    public static void showMessageAndFinish(VideoPlayerActivity activity, String message) {
        ActivityUtils.UiThread.post(activity, new MessageTask(activity, message));
        ActivityUtils.UiThread.post(activity, new FinishTask(activity));
    }

    public static boolean isRunning(VideoPlayerActivity activity) {
        return activity.running;
    }

    public static long getOneSecondMillis() {
        return ONE_SECOND_MILLIS;
    }

    /**
     * Reads the licence state held by the settings store: OK records the state and posts a resume,
     * LicenseDenied posts a finish, and any other state pauses a playing video so that nothing
     * plays before a licence arrives.
     */
    public static void checkLicenceState(VideoPlayerActivity activity) {
        DrmResult state = activity.runtime.getSettingsStore().getLicenceState();
        switch (state) {
            case OK:
                activity.logger.info(LOG_TAG + "licence received!");
                // Uses the same monitor as the synchronized block in createLicenceServerProxy.
                synchronized (activity) {
                    activity.licenceState = DrmResult.OK;
                }
                ActivityUtils.UiThread.post(activity, new PlayerResumeTask(activity));
                break;
            case LicenseDenied:
                ActivityUtils.UiThread.post(activity, new FinishTask(activity));
                break;
            default:
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                }
                break;
        }
        // Stop polling once the licence state is final
        if (state == DrmResult.OK || state == DrmResult.LicenseDenied) {
            // Only the two final states stop the timer; every other state leaves polling running,
            // so the next tick checks again.
            activity.timer.cancel();
        }
    }

    /**
     * Asks for the licence of the activity's key and file in the background; checkLicenceState
     * polls the answer.
     */
    public static void requestLicence(final VideoPlayerActivity activity) {
        // Each call starts a new thread named "licence"; the value returned by checkLicence is
        // discarded here, and the outcome is read later through the store's licence state.
        new Thread(new Runnable() {
            @Override
            public void run() {
                activity.runtime.getSettingsStore().checkLicence(activity.key, activity.fileUrl);
            }
        }, "licence").start();
    }

    public static Context getContext(VideoPlayerActivity activity) {
        return activity.context;
    }

    public static long getTwoSecondsMillis() {
        return TWO_SECONDS_MILLIS;
    }

    public static boolean hasPlaybackPermission(VideoPlayerActivity activity) {
        return activity.checkPlaybackPermission();
    }

    public static void postPlayerSetup(VideoPlayerActivity activity) {
        ActivityUtils.UiThread.post(activity, new PlayerSetupTask(activity));
    }

    /**
     * Removes the position stored under assetUri, the same key that onCreate and onKeyDown use.
     */
    public static void clearSavedPosition(VideoPlayerActivity activity) {
        activity.runtime.getPreferences().getPlaybackPositions().removePosition(activity.assetUri);
    }

    /**
     * Needs fileUrl, which checkPlaybackPermission sets; the controller and listeners are attached
     * before setVideoURI starts loading, so they are in place for its callbacks.
     */
    public static void initVideoView(VideoPlayerActivity activity) {
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(activity.videoView);
        activity.videoView.setMediaController(controller);
        activity.videoView.setOnErrorListener(new ErrorListener(activity));
        activity.videoView.setOnCompletionListener(new CompletionListener(activity));
        activity.videoView.requestFocus();
        activity.videoView.setOnPreparedListener(new PreparedListener(activity));
        activity.videoView.setVideoURI(Uri.parse(activity.fileUrl));
    }

    public static void stopAndFinish(VideoPlayerActivity activity) {
        if (activity.videoView != null) {
            activity.videoView.stopPlayback();
        }
        activity.finish();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window features are fixed once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        // Combines hide-navigation, fullscreen and sticky immersive mode with one further raw flag
        // value.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | 0x04000000;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_video_player);
        videoViewContent = findViewById(R.id.video_view_content);
        videoView = (FullScreenVideoView) findViewById(R.id.video_view);
        // If no runtime is available, the method returns before assetUri, the logger or the init
        // thread are set.
        runtime = KadrmRuntime.getInstance();
        if (runtime == null) {
            Toast.makeText(getApplicationContext(), "Application is not compatible with your device", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        assetUri = getIntent().getDataString();
        // Playback positions are keyed by the full intent data string.
        savedPosition = runtime.getPreferences().getPlaybackPositions().getPosition(assetUri);
        try {
            logger = runtime.getLogger();
            context = getApplicationContext();
            // Set before the init thread starts, so the thread never sees running as false while
            // the activity is alive.
            running = true;
            initThread = new VideoInitThread(this, "videoInit");
            initThread.start();
        } catch (Exception e) {
            logger.logException(LOG_TAG + "Exception", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only; the playback position is saved only on the back and home keys.
        videoView.pause();
    }

    private boolean checkPlaybackPermission() {
        if (TextUtils.isEmpty(assetUri)) {
            logger.warn(LOG_TAG + "[video][checkPlaybackPermission] Unable to parse assetUri");
            return false;
        }
        Uri assetUriParsed = Uri.parse(assetUri);
        key = assetUriParsed.getQueryParameter("key");
        if (TextUtils.isEmpty(key)) {
            logger.warn(LOG_TAG + "[video][checkPlaybackPermission] Unable to parse key");
            return false;
        }
        fileUrl = resolveFileUrl(key);
        if (TextUtils.isEmpty(fileUrl)) {
            logger.warn(LOG_TAG + "[video][checkPlaybackPermission] Unable to parse fileUrl");
            return false;
        }
        // If any call below throws, res keeps NotInitialized, and the result is whatever isSuccess
        // reports for that state.
        DrmResult res = DrmResult.NotInitialized;
        try {
            SettingsStore settingsStore = runtime.getSettingsStore();
            if (licenceServerProxy != null) {
                String localProxyUrl = licenceServerProxy.getLocalProxyUrl();
                if (TextUtils.isEmpty(localProxyUrl)) {
                    logger.warn(LOG_TAG + "[video][checkPlaybackPermission] Unable to parse fileUrl");
                    return false;
                }
                // Registers the key together with its file and local proxy URLs before
                // checkLicence asks about the same key and file.
                settingsStore.registerContent(key, fileUrl, localProxyUrl);
                res = settingsStore.checkLicence(key, fileUrl);
            } else {
                logger.warn(LOG_TAG + "[video][checkPlaybackPermission] Unable to retrive local proxy!");
                return false;
            }
        } catch (Exception e) {
            logger.logException(LOG_TAG + "Exception", e);
        }
        return res.isSuccess();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    /**
     * Returns the proxy already held in the field when there is one; otherwise it builds one aimed
     * at the licence server URL from the authorization data, and resolveFileUrl stores that proxy
     * in the field.
     */
    private LicenceServerProxy createLicenceServerProxy(UfsAuthorizationData authorizationData) {
        if (licenceServerProxy != null) {
            return licenceServerProxy;
        }
        synchronized (this) {
            if (licenceServerProxy == null) {
                return new LicenceServerProxy(-1, "127.0.0.1", authorizationData.getLicenceServerUrl());
            }
        }
        return licenceServerProxy;
    }

    /**
     * Returns null when authorization does not report SUCCESS or any call throws. The CUfsClient
     * is deleted once it has answered; the authorization data owns its own native object.
     */
    private String resolveFileUrl(String contentId) {
        try {
            CUfsClient ufsClient = new CUfsClient(KadrmRuntime.getInstance().getAppInfo().ufsUrl);
            UfsAuthorizationData authorization = ufsClient.verifyAuthorization(contentId);
            ufsClient.delete();
            if (authorization.getStatus() == UfsAuthorizationData.Status.SUCCESS) {
                String fileUrl = authorization.getFileUrl();
                // Only a SUCCESS authorization creates the proxy, so any failure leaves
                // licenceServerProxy as it was.
                licenceServerProxy = createLicenceServerProxy(authorization);
                // The returned URL is discarded here; checkPlaybackPermission asks for it again.
                licenceServerProxy.getLocalProxyUrl();
                return fileUrl;
            }
        } catch (Exception e) {
            logger.logException(LOG_TAG + "Exception", e);
        }
        return null;
    }

    /**
     * Clears running before interrupting the init thread. The proxy is reset before delete because
     * delete frees the native object and zeroes its pointer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        if (initThread != null) {
            initThread.interrupt();
        }
        if (licenceServerProxy != null) {
            licenceServerProxy.reset();
            licenceServerProxy.delete();
        }
        timer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        // Menu and search are consumed and do nothing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                return true;
            }
            case KeyEvent.KEYCODE_SEARCH: {
                return true;
            }
            // Back pauses the video, saves a non-zero position, hands off to handleBack and
            // consumes the key; a position of 0 is not saved, so any earlier saved position stays.
            case KeyEvent.KEYCODE_BACK: {
                videoView.pause();
                int currentPosition = videoView.getCurrentPosition();
                if (currentPosition != 0) {
                    runtime.getPreferences().getPlaybackPositions().savePosition(assetUri, currentPosition);
                }
                ActivityUtils.UiThread.handleBack(this);
                return true;
            }
            // Home saves the position in the same way, stops playback and finishes, then still
            // passes the key on to super.onKeyDown.
            case KeyEvent.KEYCODE_HOME: {
                int currentPosition = videoView.getCurrentPosition();
                if (currentPosition != 0) {
                    runtime.getPreferences().getPlaybackPositions().savePosition(assetUri, currentPosition);
                }
                if (videoView != null) {
                    videoView.stopPlayback();
                }
                finish();
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
