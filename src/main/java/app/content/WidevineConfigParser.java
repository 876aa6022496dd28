/*
 * Parses a configuration XML string into a LogConfig. parse registers an end-text listener for
 * each of seven child tags under a widevine root and runs the SAX parse over the whole string. It
 * then reads the collected values back by tag name and converts the log file count, the maximum
 * file size and the log level.
 */
package app.content;

import android.sax.RootElement;
import android.util.Xml;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class WidevineConfigParser {

    private final static String[] CHILD_TAGS = new String[] {"emm-server", "ufc-server", "portal", "oem-name", "log-level", "log-files-count", "log-file-max-size" };
    @NotNull
    private final String xmlSource;
    public final LogConfig parse() {
        final HashMap<String, String> values = new HashMap<>();

        // Values are collected only from these tags as direct children of the widevine root.
        final RootElement root = new RootElement("widevine");
        for (int i = 0; i < CHILD_TAGS.length; ++i) {
            String tag = CHILD_TAGS[i];
            // Each listener receives the shared values map and its own tag, and the reads below
            // look the values up by the same tag strings.
            root.getChild(tag).setEndTextElementListener(new ConfigValueListener(this, values, tag));
        }

        try {
            Xml.parse(xmlSource, root.getContentHandler());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }

        final LogConfig result = new LogConfig();
        // Tags map to fields as written: oem-name to tag, emm-server to emmServerUrl, ufc-server
        // to ufsUrl, portal to serverUrl. A missing tag leaves its field null.
        result.tag = values.get("oem-name");
        result.emmServerUrl = values.get("emm-server");
        result.ufsUrl = values.get("ufc-server");
        result.serverUrl = values.get("portal");
        String filesCount = values.get("log-files-count");
        result.fileCount = ParseUtils.parseInt(filesCount, 2, null);
        String maxFileSize = values.get("log-file-max-size");
        result.maxFileSize = ParseUtils.parseInt(maxFileSize, 512000, null);

        final LogLevel logLevel = LogLevel.parse(values.get("log-level"));
        result.level = logLevel == null ? LogLevel.ERROR : logLevel;

        return result;
    }

    public WidevineConfigParser(@NotNull String xmlSource) {
        this.xmlSource = xmlSource;
    }
}
