/*
 * Formats and filters log messages, and leaves the actual output to subclasses through write. Each
 * level method drops its call when that level's value is below the threshold given to the
 * constructor. Otherwise it formats the message with String.format, puts the current thread's name
 * in brackets in front, strips every "\n", and hands the result to write. logException builds a
 * multi-line text from the description, the exception class, its message and its stack frames,
 * then sends it through the same formatter.
 */
package app.content;

import java.util.IllegalFormatException;

public abstract class AbstractLogger {
    private LogPriority threshold;

    /**
     * Receives only messages that passed the threshold, already carrying the thread prefix and
     * with "\n" removed; each subclass decides where they go.
     */
    protected abstract void write(LogPriority level, String message);

    public final void debug(final String format, final Object... args) {
        // A level passes only when its value is at least the threshold's value, and the check
        // comes before formatting, so a suppressed call costs no String.format work.
        if (LogPriority.DEBUG.value < threshold.value) {
            return;
        }
        write(LogPriority.DEBUG, formatMessage(format, args));
    }

    public final void warn(final String format, final Object... args) {
        if (LogPriority.WARN.value < threshold.value) {
            return;
        }
        write(LogPriority.WARN, formatMessage(format, args));
    }

    public final void info(final String format, final Object... args) {
        if (LogPriority.INFO.value < threshold.value) {
            return;
        }
        write(LogPriority.INFO, formatMessage(format, args));
    }

    public final void error(final String format, final Object... args) {
        if (LogPriority.ERROR.value < threshold.value) {
            return;
        }
        write(LogPriority.ERROR, formatMessage(format, args));
    }

    public final void logException(final String desc, final Throwable cause) {
        LogPriority level = LogPriority.ERROR;
        StringBuilder msg = new StringBuilder();
        msg.append(desc);
        // formatMessage later removes every "\n", so these "\r\n" separators reach write as bare
        // "\r" characters.
        msg.append("\r\n");
        msg.append('\t');
        if (cause != null) {
            // Start of exception info
            msg.append(cause.getClass().getName());
            if (cause.getMessage() != null) {
                msg.append(cause.getMessage());
            }
            msg.append("\r\n");
            // Build the stack trace
            StackTraceElement[] stackTraceElements = cause.getStackTrace();
            if (stackTraceElements != null) {
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    msg.append("\t\tat ");
                    msg.append(stackTraceElement.toString());
                    msg.append("\r\n");
                }
            }
        }
        // Do writing
        String text = msg.toString();
        Object[] args = {text};
        if (level.value >= this.threshold.value) {
            // The assembled text is the argument of a "%s" template, so it gets the same thread
            // prefix and newline removal as other messages, and a '%' in it is not read as a format.
            String message = formatMessage("%s", args);
            write(level, message);
        }
    }

    /**
     * Returns "[threadName] " followed by the formatted text with "\n" removed; for example,
     * thread "main", template "%d items" and argument 3 give "[main] 3 items". When the template
     * and the arguments don't match, the problem is reported through logException and an empty
     * string is returned, which the level method still passes to write.
     */
    private String formatMessage(String template, Object[] arguments) {
        try {
            StringBuilder builder;
            builder = new StringBuilder();
            builder.append('[');
            builder.append(Thread.currentThread().getName());
            builder.append(']');
            builder.append(' ');
            final String message = String.format(template, arguments);
            return builder.append(message.replace("\n", "")).toString();
        } catch (IllegalFormatException e) {
            logException("IllegalFormatException", e);
        } catch (Exception e) {
            logException("Terrible Exception", e);
        }
        return "";
    }

    /**
     * The threshold is read on every logging call, so it must not be null.
     */
    protected AbstractLogger(LogPriority threshold) {
        this.threshold = threshold;
    }
}
