package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
