package app.content;

import android.icu.util.ULocale;

/**
 * Script lookups for locale names such as "ar" or "en_US", done with the platform's ICU.
 */
final class LocaleScriptHelper {

    private LocaleScriptHelper() {
    }

    /**
     * Fills in the likely script and region: "ar" gives "ar_Arab_EG". A name ICU knows nothing
     * about comes back unchanged.
     */
    static String addLikelySubtags(String localeName) {
        return ULocale.addLikelySubtags(new ULocale(localeName)).toString();
    }

    /**
     * The four-letter script code of the name ("Arab" for "ar_Arab_EG"), or null when it has none.
     */
    static String getScript(String localeName) {
        String script = new ULocale(localeName).getScript();
        return script == null || script.isEmpty() ? null : script;
    }
}
