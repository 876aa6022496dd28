/*
 * Decides whether a locale is written right to left, returning 1 for yes and 0 for no; null and
 * the empty locale give 0.
 */
package app.content;

import java.util.Locale;

public class LocaleDirection {

   public static final Locale EMPTY_LOCALE = new Locale("", "");
   private static String arabicScript = "Arab";
   private static String hebrewScript = "Hebr";

   public static int isRtl(Locale locale) {
      int ret = 0;
      if(locale != null && !locale.equals(EMPTY_LOCALE)) {
         // Likely subtags are added to the locale string first, so a locale with only a language
         // can still yield a script code.
         String script = LocaleScriptHelper.getScript(LocaleScriptHelper.addLikelySubtags(locale.toString()));
         if (script == null) {
            // Without a script, the directionality of the first character of the locale's name in
            // its own language decides.
            ret = isRtlFromDisplayName(locale);
         } else if (script.equalsIgnoreCase(arabicScript) || script.equalsIgnoreCase(hebrewScript)) {
            ret = 1;
         }
      }
      return ret;
   }

   private static int isRtlFromDisplayName(Locale locale) {
      // For RTL languages these are RIGHT_TO_LEFT and RIGHT_TO_LEFT_ARABIC
      switch(Character.getDirectionality(locale.getDisplayName(locale).charAt(0))) {
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT: // = 1
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC: // = 2
         return 1;
      default:
         return 0;
      }
   }
}
