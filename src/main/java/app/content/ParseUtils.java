/*
 * Lenient integer parsing that returns a fallback instead of throwing.
 */
package app.content;

public final class ParseUtils {
    /**
     * The number in text, or fallback when text is missing or not a number; a bad number is
     * logged when a logger is given.
     */
    public static int parseInt(String text, int fallback, AbstractLogger logger) {
        if (text == null) {
            return fallback;
        }
        try {
            // trim lets " 42 " parse. A leading sign is allowed, but "4.5" or a value outside the
            // int range throws here and the method returns the fallback.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            if (logger != null) {
                logger.warn("Not a number: [%s], using %d", text, fallback);
            }
            return fallback;
        }
    }

    private ParseUtils() {
    }
}
