package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens quran_translation.db3, one table per translation (id, text). One instance per process, one connection:
 * each caller gets its own reference to it, so a caller's close() ends only its own use, not another thread's.
 */
public class TranslationDbHelper extends SQLiteOpenHelper {
    private static TranslationDbHelper instance;

    private TranslationDbHelper(Context context) {
        super(context, "quran_translation.db3", null, 1);
    }

    public static synchronized TranslationDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TranslationDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase database = super.getReadableDatabase();
        database.acquireReference();
        return database;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = super.getWritableDatabase();
        database.acquireReference();
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
