/*
 * Static wrappers over ICU's ULocale. They first rewrite Java's "_#" script form, then fill in
 * likely subtags, or read the script part of a name.
 */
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
     * about comes back unchanged. A script that Java writes after "_#" ("uz__#Arab",
     * "sr_RS_#Latn") is kept: it is moved behind the language, where ICU reads it.
     */
    static String addLikelySubtags(String localeName) {
        int mark = localeName.indexOf("_#");
        if (mark >= 0) {
            // Example: for "sr_RS_#Latn", script is "Latn", rest is "sr_RS" and cut is 2, giving
            // "sr_Latn_RS". A part after "_#" that is not four letters long, such as an extension
            // in "th_TH_#u-nu-thai", is dropped, leaving "th_TH".
            String script = localeName.substring(mark + 2).split("_")[0];
            String rest = localeName.substring(0, mark);
            int cut = rest.indexOf('_');
            localeName = script.length() == 4 ? rest.substring(0, cut) + "_" + script + rest.substring(cut) : rest;
        }
        return ULocale.addLikelySubtags(new ULocale(localeName)).toString();
    }

    /**
     * The four-letter script code of the name ("Arab" for "ar_Arab_EG"), or null when it has none.
     */
    static String getScript(String localeName) {
        String script = new ULocale(localeName).getScript();
        // ULocale gives an empty string when there is no script; this turns that into null.
        return script == null || script.isEmpty() ? null : script;
    }
}
