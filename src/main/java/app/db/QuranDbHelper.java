package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens quran.db3 (ayetler, sureler, audioparts, konuayetleri, ezberler, playlist ...). The file is
 * downloaded into the databases folder, so nothing is created here.
 */
public class QuranDbHelper extends SQLiteOpenHelper {
    public final boolean databaseExists;
    private final java.io.File file;

    public QuranDbHelper(Context context) {
        super(context, "quran.db3", null, 1);
        file = context.getDatabasePath("quran.db3");
        databaseExists = file.exists();
    }

    /**
     * Before the download there is no text to write into: a write goes to an empty database in memory and
     * is not kept, so no quran.db3 is made that would stop the reader's first run from downloading it.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        return file.exists() ? super.getWritableDatabase() : SQLiteDatabase.create(null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new empty file is no text yet: it is not kept, so the reader's first run downloads it.
        SQLiteDatabase.deleteDatabase(new java.io.File(db.getPath()));
        throw new SQLiteException("quran.db3 is not downloaded yet");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
