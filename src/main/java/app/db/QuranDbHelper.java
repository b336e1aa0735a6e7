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

    public QuranDbHelper(Context context) {
        super(context, "quran.db3", null, 1);
        databaseExists = context.getDatabasePath("quran.db3").exists();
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
