/*
 * Maps each asset URI to one row of the shared settings table under a hashed key, storing the
 * position as decimal text and parsing it back with a fallback of 0.
 */
package app.content;

/**
 * Saved playback positions by asset URI, kept as PlaybackPosition rows of the Settings table.
 */
public final class PlaybackPositions {
    private final SettingsTable store;

    PlaybackPositions(SettingsTable store) {
        this.store = store;
    }

    private static String rowKey(String uri) {
        // Hashing gives every URI a key of the same length, the prefix plus 64 hex digits,
        // whatever the URI's length or characters.
        return "PlaybackPosition" + KeyHasher.hash(uri);
    }

    /**
     * 0 when no position is saved, also for a null URI.
     */
    public final int getPosition(String uri) {
        return uri == null ? 0 : ParseUtils.parseInt(store.get(rowKey(uri)), 0, null);
    }

    public final void savePosition(String uri, int position) {
        // Stores the position as decimal text, which getPosition parses back to an int.
        store.put(rowKey(uri), String.valueOf(position));
    }

    public final void removePosition(String uri) {
        store.remove(rowKey(uri));
    }
}
