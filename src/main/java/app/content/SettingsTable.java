/*
 * Key–value access to the Settings table of the given database. get returns the value column of
 * the first matching row, put writes or replaces a row, and remove deletes it. Callers in the
 * package share one instance through the runtime's preferences.
 */
package app.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Rows of the Settings table, read and written by key.
 */
public final class SettingsTable {
    private final SQLiteDatabase database;

    SettingsTable(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns null when there is no row for the key.
     */
    public final String get(String key) {
        // The key is bound as a selection argument, not spliced into the SQL. try-with-resources
        // closes the cursor on every path.
        try (Cursor cursor = database.query("Settings", new String[]{"value"}, "key = ?", new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public final void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE swaps a conflicting row for the new one instead of failing, so put
        // works as an upsert when the key column carries a unique constraint.
        database.insertWithOnConflict("Settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final void remove(String key) {
        // Deleting a key that has no row changes nothing and raises no error.
        database.delete("Settings", "key = ?", new String[]{key});
    }
}
