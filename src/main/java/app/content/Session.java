/*
 * Logger that writes to a native log file. The constructor sets the threshold from the config's
 * priority and opens a CClientLogger on the config's tag and output path. Messages that pass the
 * inherited threshold arrive in write, which maps the priority to the native verbosity by ordinal
 * and prefixes the level name. The two log overloads send plain messages at info and failures
 * through the inherited exception path.
 */
package app.content;

import com.syvovex.kadrm_java_proxy.CClientLogger;

/**
 * The runtime's logger: messages at or above the config's level go through the native
 * CClientLogger to the config's log file.
 */
public final class Session extends AbstractLogger {
    private final CClientLogger clientLogger;

    public Session(LogConfig config) {
        // The inherited threshold drops messages below the config's level before write is reached,
        // so at WARN an info message never reaches the native file.
        super(config.level.priority);
        // A null tag falls back to "KaDRM". The native file's own verbosity uses the same ordinal
        // mapping as write, so both filters agree.
        this.clientLogger = new CClientLogger(config.tag == null ? "KaDRM" : config.tag, config.outputPath,
                CClientLogger.Verbosity.swigToEnum(config.level.priority.ordinal()), true);
    }

    @Override
    protected void write(LogPriority level, String message) {
        // Verbosity numbers run TRACE 0 to ERROR 4, in the same order as LogPriority.
        clientLogger.logLine(CClientLogger.Verbosity.swigToEnum(level.ordinal()), level + " " + message);
    }

    /**
     * Logged at info, so a config level of WARN or higher drops it, as the runtime test expects
     * for "also hidden".
     */
    public final void log(String message) {
        info("%s", message);
    }

    /**
     * The runtime test shows this reaching the file at ERROR, with the stack trace folded into the
     * same line.
     */
    public final void log(String message, Throwable cause) {
        logException(message, cause);
    }
}
