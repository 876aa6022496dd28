/*
 * Plain mutable holder of logging settings and server addresses with no behaviour. It defaults to
 * TRACE level and two files of at most 204800 bytes each.
 */
package app.content;

import android.content.Context;
import android.os.Handler;

final public class LogConfig {
    public Context context;
    public String tag;
    public LogLevel level = LogLevel.TRACE;
    public int fileCount = 2;
    public int maxFileSize = 200 * 1024;
    public String prefix = "";
    public String outputPath = null;
    public String packageName = null;
    public String appVersion = null;
    public String emmServerUrl = null;
    public String ufsUrl = null;
    public String serverUrl = null;
    public Handler callbackHandler;
    public Logger logger;
}
