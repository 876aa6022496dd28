/*
 * Builds a bracketed class-name prefix for log messages: String gives "[String] ", and the
 * trailing space keeps it apart from the message.
 */
package app.content;

public final class LogUtils {
    /**
     * The class's simple name in brackets, used as a message prefix.
     */
    public static String getTag(Class<?> type) {
        return "[" + type.getSimpleName() + "] ";
    }

    private LogUtils() {
    }
}
