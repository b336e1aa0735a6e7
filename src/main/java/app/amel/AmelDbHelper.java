/*
 * Opens the file Amel.db at schema version 1 and, on first creation, builds three tables: the amel
 * list with its progress columns, the Sunnah checklist with a YapildiMi flag, and a history table
 * keyed by AmelID and a Tarih timestamp. IF NOT EXISTS keeps the statements harmless if a table is
 * already there.
 */
package app.amel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AmelDbHelper extends SQLiteOpenHelper {
	public final String createAmelTableSql = "CREATE TABLE IF NOT EXISTS AmelListesi (ID integer PRIMARY KEY AUTOINCREMENT,Adi text, Turu integer, SayfaSayisi integer, BaslangicSayfasi integer,BaslangicTarihi BIGINT, GerceklesenAdet integer, Adet integer, Period integer, PeriodValues text, System integer, SonSoru BIGINT, Aciklama text)";
	public final String createSunnahTableSql = "CREATE TABLE IF NOT EXISTS SunnetListesi (ID integer PRIMARY KEY AUTOINCREMENT,Adi text, YapildiMi integer)";
	/**
	 * The listener writes Tarih as the millisecond value of local midnight, so rows for one day
	 * share it.
	 */
	public final String createHistoryTableSql = "CREATE TABLE IF NOT EXISTS AmelGecmisi (ID INTEGER PRIMARY KEY AUTOINCREMENT, AmelID integer, Gerceklesen integer, Hedef integer, Tarih BIGINT)";
	public AmelDbHelper(Context context) {
		super(context, "Amel.db", null, 1);
	}
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(createAmelTableSql);
		db.execSQL(createSunnahTableSql);
		db.execSQL(createHistoryTableSql);
	}
	/**
	 * Empty, so raising the version number changes no existing table.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
