/*
 * Exposes the shared settings table to callers through a public field.
 */
package app.content;

/**
 * The settings rows of the preferences.
 */
public final class PreferenceSettings {
    public final SettingsTable store;

    PreferenceSettings(SettingsTable store) {
        this.store = store;
    }
}
