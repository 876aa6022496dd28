/*
 * Immutable pair of a key mode and its key list. The constructor stores the list as given, without
 * copying it.
 */
package app.content;

import java.util.List;

public final class KeyModeResult {
    private final KeyMode mode;
    private final List<String> keys;

    public KeyModeResult(KeyMode mode, List<String> keys) {
        this.mode = mode;
        this.keys = keys;
    }

    public final KeyMode getMode() {
        return mode;
    }

    public final List<String> getKeys() {
        return keys;
    }
}
