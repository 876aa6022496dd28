/*
 * Set up in two steps: the constructor only stores the context and logger, and init opens the
 * database and builds one settings table that the settings and playback-position views share.
 * Until init runs, contentDatabase, settings and getPlaybackPositions are all null.
 */
package app.content;

import android.content.Context;

/**
 * The app's stored preferences: settings rows and playback positions in the content database.
 */
public final class Preferences {
    private final Context context;
    private final Session logger;
    public ContentDatabase contentDatabase;
    public PreferenceSettings settings;
    private PlaybackPositions playbackPositions;

    public Preferences(Context context, Session logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Opens the database; the other members work only after this.
     */
    public final void init() {
        // Calling init again opens a new helper and replaces every object built before.
        contentDatabase = new ContentDatabase(context);
        // One table object backs both views, so their rows sit side by side in Settings and differ
        // only by key.
        SettingsTable store = new SettingsTable(contentDatabase.dbHelper.database);
        settings = new PreferenceSettings(store);
        playbackPositions = new PlaybackPositions(store);
        logger.debug("Preferences: database open");
    }

    public final PlaybackPositions getPlaybackPositions() {
        return playbackPositions;
    }
}
