/*
 * Concrete logger built with the lowest threshold, VERBOSE. Its write passes each priority's Log
 * value to Log.println under one fixed tag.
 */
package app.content;

import android.util.Log;

/**
 * Logger that writes every message to logcat.
 */
public final class Logger extends AbstractLogger {
    private static final String TAG = "KaDRM";

    public Logger() {
        super(LogPriority.VERBOSE);
    }

    @Override
    protected void write(LogPriority level, String message) {
        Log.println(level.value, TAG, message);
    }
}
