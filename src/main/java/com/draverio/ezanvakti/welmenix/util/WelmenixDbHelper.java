/*
 * Owns the local SQLite file welmenix.db at schema version 2, with the history table gecmis and
 * the dhikr table welmenix. WelmenixRepository opens a new helper for each operation. A fresh
 * install first builds the version 1 tables and seeds one row, then runs the same migration an
 * existing version 1 database gets. Both paths therefore end with the same fourteen welmenix
 * columns. The Context is kept because the migration reads a localized string resource.
 */
package com.draverio.ezanvakti.welmenix.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draverio.ezanvakti.R;

public class WelmenixDbHelper extends SQLiteOpenHelper {
    public Context context;

    public WelmenixDbHelper(Context context) {
        // SQLiteOpenHelper passes this version to onUpgrade as newVersion. Only oldVersion 1 has
        // steps there.
        super(context, "welmenix.db", null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        try {
            // Build the version 1 schema, then migrate it to version 2
            sQLiteDatabase.execSQL("CREATE TABLE gecmis (id integer NOT NULL,zid integer NOT NULL,adi text NOT NULL,tarih text NOT NULL,kaynak integer NOT NULL,sayi integer NOT NULL,PRIMARY KEY(id));");
            sQLiteDatabase.execSQL("CREATE TABLE welmenix (id integer NOT NULL,ad text(150,0),globalcounter integer,currentcounter integer,imame integer,rotasyon integer,secili integer NOT NULL,aktif integer NOT NULL,tip integer NOT NULL,PRIMARY KEY(id));");
            sQLiteDatabase.execSQL("INSERT INTO welmenix VALUES ('1', 'Salavat', '0', '0', '33', '100', '1', '1','0');");
            // Trace on a fresh install: the seed row gets id 1, the migration deactivates it,
            // finds the top id 1 and inserts the localized row with id 2. That row is the only
            // active entry.
            onUpgrade(sQLiteDatabase, 1, 2);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion == 1) {
            // Clearing aktif and secili first hides every existing row from getActiveZikirs before
            // the new seed row is added.
            sqLiteDatabase.execSQL("UPDATE welmenix SET aktif=0, secili=0 WHERE 1=1;");
            sqLiteDatabase.execSQL("ALTER TABLE welmenix ADD COLUMN latince text;");
            sqLiteDatabase.execSQL("ALTER TABLE welmenix ADD COLUMN ms INTEGER DEFAULT 0;");
            sqLiteDatabase.execSQL("ALTER TABLE welmenix ADD COLUMN remoteId INTEGER DEFAULT 0;");
            sqLiteDatabase.execSQL("ALTER TABLE welmenix ADD COLUMN arapca text;");
            sqLiteDatabase.execSQL("ALTER TABLE welmenix ADD COLUMN meal text;");
            // LIMIT travels inside the orderBy argument. An empty table returns no row, so lastnum
            // stays 0 and the new id becomes 1.
            Cursor curx = sqLiteDatabase.query("welmenix", new String[]{"id"}, null, null, null, null, "id DESC LIMIT 1");
            int lastnum = 0;
            while (curx.moveToNext()) {
                lastnum = curx.getInt(0);
            }
            curx.close();
            lastnum+=1;
            String sayhpela = context.getString(R.string.salavat);
            // Fourteen values, one per column in table order after the five ALTERs. The row is
            // active, has tip 0 and ms 1500, and its name comes from the salavat string resource.
            sqLiteDatabase.execSQL("INSERT INTO welmenix VALUES ("+lastnum+", '"+sayhpela+"', '0', '0', '33', '100', '1', '1','0','Allahümme Salli Ala Seyyidina Muhammedin ve Ala Ali Seyyidina Muhammed','1500','0','\u0627\u064e\u0644\u0644\u064e\u0651\u0647\u064f\u0645\u064e\u0651 \u0635\u064e\u0644\u0650\u0651 \u0639\u064e\u0644\u064e\u0649 \u0633\u064e\u064a\u0650\u0651\u062f\u0650\u0646\u064e\u0627 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064d \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650 \u0633\u064e\u064a\u0650\u0651\u062f\u0650\u0646\u064e\u0627 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064d','Allahım, efendimiz Hz.Muhammed e ve aline salatu selam eyle.');");
        }

    }
}
