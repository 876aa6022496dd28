/*
 * Maps level names to LogPriority thresholds. TRACE is the one name that differs from its
 * priority, since it maps to VERBOSE.
 */
package app.content;

import java.util.Locale;

/**
 * Log levels of the config's log-level tag, each with the lowest priority it lets through.
 */
public enum LogLevel {
    TRACE(LogPriority.VERBOSE),
    DEBUG(LogPriority.DEBUG),
    INFO(LogPriority.INFO),
    WARN(LogPriority.WARN),
    ERROR(LogPriority.ERROR);

    public final LogPriority priority;

    LogLevel(LogPriority priority) {
        this.priority = priority;
    }

    /**
     * Returns null for a missing or unknown level.
     */
    public static LogLevel parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            // trim and upper-casing accept " debug " or "Warn". Locale.ROOT avoids local case
            // rules, such as the Turkish one that turns "info" into "İNFO", which would not match.
            return valueOf(text.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
