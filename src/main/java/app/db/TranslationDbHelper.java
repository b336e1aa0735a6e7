package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens quran_translation.db3, one table per translation (id, text). One instance per process. */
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
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
