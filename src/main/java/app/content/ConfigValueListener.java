/*
 * SAX end-of-text callback that writes an element's body into a shared map under a fixed tag name,
 * so several listeners can fill one map.
 */
package app.content;

import android.sax.EndTextElementListener;

import java.util.Map;

/**
 * Stores the text of one config tag under that tag's name.
 */
final class ConfigValueListener implements EndTextElementListener {
    private final Map<String, String> values;
    private final String tag;

    ConfigValueListener(WidevineConfigParser parser, Map<String, String> values, String tag) {
        this.values = values;
        this.tag = tag;
    }

    @Override
    public void end(String body) {
        // put replaces any earlier value, so a repeated tag keeps its last body.
        values.put(tag, body);
    }
}
