/*
 * Wipes every row of the three amel tables. It then has the host fragment re-insert the sunnet
 * rows and default items, reload its items and post message 0 to its page handler. It reaches the
 * fragment through the reset click's own host field.
 */
package app.amel;

import android.database.sqlite.SQLiteDatabase;

public final class AmelDataClearer implements Runnable {
    public final AmelResetClick host;

    public AmelDataClearer(AmelResetClick resetClick) {
        this.host = resetClick;
    }

    @Override
    public final void run() {
        SQLiteDatabase sqLiteDatabase = new AmelDbHelper(this.host.host.getHostActivity()).getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM AmelListesi WHERE 1=1");
        sqLiteDatabase.execSQL("DELETE FROM SunnetListesi WHERE 1=1");
        sqLiteDatabase.execSQL("DELETE FROM AmelGecmisi WHERE 1=1");
        sqLiteDatabase.close();
        // Re-seeding runs only after the deletes and the close, so the freshly inserted defaults
        // are not wiped.
        this.host.host.insertSunnetRows();
        this.host.host.insertDefaultItems();
        this.host.host.loadItems();
        this.host.host.pageHandler.sendEmptyMessage(0);
    }
}
