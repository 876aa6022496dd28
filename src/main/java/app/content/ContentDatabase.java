/*
 * Wraps an SQLiteOpenHelper that opens the database at version 1 as soon as it is built and keeps
 * the writable handle in a public field. The schema is created on first open; an upgrade does
 * nothing.
 */
package app.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database: one table, Settings(key, value).
 */
public final class ContentDatabase {
    public final Helper dbHelper;

    public ContentDatabase(Context context) {
        this.dbHelper = new Helper(context);
    }

    public static final class Helper extends SQLiteOpenHelper {
        public final SQLiteDatabase database;

        Helper(Context context) {
            super(context, "kadrm.db", null, 1);
            // Opening in the constructor means onCreate and the disk work both happen during
            // construction.
            this.database = getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // key is the primary key, so each key has at most one row.
            db.execSQL("CREATE TABLE Settings (key TEXT PRIMARY KEY, value TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
