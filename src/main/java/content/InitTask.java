/*
 * Runs first-start setup on a background thread. execute starts a thread that reads config.xml
 * from assets, parses it into a LogConfig, fills in device and app details, and installs
 * KadrmRuntime with a Session built from that config. If installation succeeds and cancel has not
 * been called, it routes the main activity held by the ScreenHelper. The cancelled flag is the
 * only state shared between the caller's thread and the worker.
 */
package content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.syvovex.kadrm.ui.MainContentActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.content.KadrmRuntime;
import app.content.LogConfig;
import app.content.Logger;
import app.content.Session;
import app.content.WidevineConfigParser;

/**
 * First start: in the background, reads the bundled config, installs the runtime with its logger,
 * then routes the main activity.
 */
public final class InitTask {
    static final String CONFIG_ASSET = "config.xml";

    private final Context context;
    private final Handler handler;
    private final ScreenHelper screenHelper;
    private final Logger logger;
    /**
     * Set by execute; cancel checks for null so it is harmless before execute.
     */
    private Thread thread;
    /**
     * Volatile because cancel writes it on the caller's thread and the worker reads it.
     */
    private volatile boolean cancelled;

    public InitTask(Context context, Handler handler, ScreenHelper screenHelper, Logger logger) {
        this.context = context;
        this.handler = handler;
        this.screenHelper = screenHelper;
        this.logger = logger;
    }

    public final void execute() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogConfig config = readConfig();
                    // A new Session is built from the same config, so its log file and level come
                    // from the fields filled in by readConfig.
                    KadrmRuntime.install(config, new Session(config));
                } catch (Exception e) {
                    // Any failure in reading, parsing or installing ends the thread here, and the
                    // activity is never routed.
                    logger.logException("InitTask: unable to install the runtime", e);
                    return;
                }
                // Cancellation is seen only after installation, so a cancelled task still installs
                // the runtime and only the routing is skipped.
                if (!cancelled) {
                    MainContentActivity.initAndRoute(screenHelper.activity);
                }
            }
        }, "InitTask");
        thread.start();
    }

    public final void cancel(boolean mayInterrupt) {
        cancelled = true;
        if (mayInterrupt && thread != null) {
            // Interrupting has effect only on blocking calls that respond to interruption; the
            // cancelled flag is what stops the routing.
            thread.interrupt();
        }
    }

    private LogConfig readConfig() throws Exception {
        // The whole asset is buffered first because the parser takes the XML as one string.
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                xml.write(buffer, 0, n);
            }
        }
        // Malformed XML makes parse throw IllegalStateException, as the runtime test shows, and
        // execute catches it.
        LogConfig config = new WidevineConfigParser(xml.toString(StandardCharsets.UTF_8.name())).parse();
        config.context = context;
        try {
            // If the package lookup fails, the failure is logged and appVersion keeps whatever
            // value the parser left.
            config.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.logException("InitTask: no package info", e);
        }
        // The Session writes its native log to kadrm.log in the app's internal files folder.
        config.outputPath = new File(context.getFilesDir(), "kadrm.log").getPath();
        config.packageName = context.getPackageName();
        config.callbackHandler = handler;
        config.logger = logger;
        return config;
    }
}
