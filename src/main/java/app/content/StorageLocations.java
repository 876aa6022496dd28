/*
 * Chooses the app's data root when the runtime starts. It reads the stored storage type from the
 * Settings table, picks the external or internal files folder from the Context, and places a
 * "kadrm" folder under it. The web UI assets share that root folder.
 */
package app.content;

import android.content.Context;

import java.io.File;

/**
 * The app's data folder, on the storage that ConfigSettings_StorageType names. The web UI assets
 * live in that root folder.
 */
public final class StorageLocations {
    public final Preferences preferences;
    public final File rootDir;
    public final File webUiAssets;

    public StorageLocations(LogConfig appInfo, Session logger, Preferences preferences) {
        this.preferences = preferences;
        Context context = appInfo.context;
        // A missing or unparsable setting falls back to INTERNAL; the logger is handed over so
        // ParseUtils can report the bad value.
        int storageType = ParseUtils.parseInt(preferences.settings.store.get("ConfigSettings_" + "StorageType"),
                StorageType.INTERNAL, logger);
        // External storage is used only when the setting says EXTERNAL. getExternalFilesDir can
        // return null when that storage is unavailable, and then the internal folder is used
        // instead.
        File base = storageType == StorageType.EXTERNAL ? context.getExternalFilesDir(null) : null;
        if (base == null) {
            base = context.getFilesDir();
        }
        // The folder is only named here, not created; callers such as the tests create the
        // subfolders they need.
        this.rootDir = new File(base, "kadrm");
        this.webUiAssets = this.rootDir;
        logger.debug("StorageLocations: root " + rootDir);
    }

    public final File getRootDir() {
        return rootDir;
    }
}
