/*
 * The order runs from least to most severe, so ordinal and value rise together.
 */
package app.content;

/**
 * Message priorities; value is the matching android.util.Log priority.
 */
public enum LogPriority {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6);

    public final int value;

    LogPriority(int value) {
        this.value = value;
    }
}
