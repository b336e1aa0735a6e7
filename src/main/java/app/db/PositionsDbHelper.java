package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens positions.db_, the word timings of reciters 5 and 19 (tables positions5, positions19). */
public class PositionsDbHelper extends SQLiteOpenHelper {
    public PositionsDbHelper(Context context) {
        super(context, "positions.db_", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
