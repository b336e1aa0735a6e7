/*
 * Creates the SQLite database Landebex.db at schema version 1 with tables landebex and tarih, and
 * seeds tarih with one date row.
 */
package app.landebex;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TreasureDbHelper extends SQLiteOpenHelper {

	public TreasureDbHelper(Context context) {
		super(context, "Landebex.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is not null, so inserts must give all nine non-id columns.
		db.execSQL("create table landebex( "
				+ "id integer primary key autoincrement, "
				+ "tur integer not null,"
				+ "vakit integer not null,"
				+ "gosterim integer not null,"
				+ "haftaGun integer not null,"
				+ "mesaj text not null,"
				+ "kaynak text not null,"
				+ "kaynak2 text not null,"
				+ "sonAcilma integer not null,"
				+ "fav integer not null)");

		db.execSQL("create table tarih ("
				+ "id integer primary key autoincrement, "
				+ "tarih text not null);");
		// On the freshly created table, this row gets id 1.
		ContentValues cv = new ContentValues();
		cv.put("tarih", "01.01.2012");

		db.insert("tarih", null, cv);
	}

	/**
	 * The empty body leaves existing tables unchanged when the version rises.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
