/*
 * The start: runs the app under Robolectric, our Android host, and does the host's part and no
 * more. It starts the on-board server's stand-in with stubs/catalog.tsv, gives the emulated device
 * a Wi-Fi address, launches MainContentActivity with the intent data given as the first argument
 * (none: the launcher intent), lets the main looper and the background work finish, starts the
 * player when the app starts it, and prints what a user would see.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.syvovex.kadrm.R;
import com.syvovex.kadrm.ui.MainContentActivity;
import com.syvovex.kadrm.ui.VideoPlayerActivity;

import java.io.File;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.UfsServer;

/**
 * Robolectric supplies the emulated Android environment, so the test body runs without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // JUnitCore does not pass program arguments to tests, so the intent data travels in a
        // system property; an empty value means the launcher intent.
        System.setProperty("start.intent", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            // Prints each failure's stack trace, because JUnitCore by itself reports nothing to
            // the console here.
            System.out.println("failed: " + failure.getTrace());
        }
        // Exit code 0 on success and 1 on any failure, so scripts can tell the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The stub server listens on port 18080 and serves stubs/catalog.tsv. The finally block
        // stops it even when the run fails.
        UfsServer server = new UfsServer(18080, new File("stubs/catalog.tsv"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
            // The emulated Wi-Fi connection reports the loopback address.
            shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
            shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

            String data = System.getProperty("start.intent", "");
            Intent intent = data.isEmpty()
                    ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            System.out.println("start: MainContentActivity with " + intent);
            // setup drives the activity through create, start and resume before the looper is
            // settled.
            MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class, intent).setup().get();
            Intent started = settle(main);
            // The player is started only when the main activity asked for VideoPlayerActivity; any
            // other started activity is printed by settle but not run.
            if (started != null && VideoPlayerActivity.class.getName().equals(started.getComponent().getClassName())) {
                settle(Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main looper until the activity shows its web UI, starts another activity, or (the
     * player) finishes, then prints what it shows and returns the activity it started, if any.
     */
    private static Intent settle(FragmentActivity activity) throws InterruptedException {
        String name = activity.getClass().getSimpleName();
        // Up to 300 rounds of 100 ms, about 30 seconds. idle runs tasks queued on the main looper,
        // and the sleep gives background threads such as the init worker time to post more.
        for (int i = 0; i < 300 && !settled(activity); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One last idle runs work posted after the condition became true, so the printed state is
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            System.out.println(name + " shows " + fragment.getClass().getSimpleName());
            if (fragment.getView() instanceof WebView) {
                System.out.println("  WebView URL: " + shadowOf((WebView) fragment.getView()).getLastLoadedUrl());
            }
        }
        // ShadowToast keeps the latest toast of the whole run, so the player's report can show a
        // toast raised earlier by the main activity.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println(name + " toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes the intent from the shadow's queue, unlike the peek in
        // settled, so it is read only once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println(name + " started " + started.getComponent().getShortClassName() + " with data " + started.getData());
        }
        System.out.println(name + (activity.isFinishing() ? " finished" : " is still open"));
        return started;
    }

    private static boolean settled(FragmentActivity activity) {
        if (activity instanceof VideoPlayerActivity) {
            // The player counts as settled only once it finishes; a player that stays open runs
            // the full time limit.
            return activity.isFinishing();
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The main activity is settled once it has started another activity or its container holds
        // a fragment whose view is a WebView.
        return shadowOf(activity).peekNextStartedActivity() != null || fragment != null && fragment.getView() instanceof WebView;
    }
}
