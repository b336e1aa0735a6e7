/*
 * Receives "com.draverio.welmenix.sync" broadcasts and applies the counts they carry to
 * owner.currentWelmenix. When a reload is due, the welmenix row named by the "id" extra is read
 * first. If no row matches, mainWelmenix is used. Then currentcounter and globalcounter are set,
 * syncRequested is cleared and updateCounterUi redraws. Any exception is printed and ends handling
 * of that broadcast.
 */
package app.welmenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.draverio.ezanvakti.welmenix.util.DhikrItem;

public final class SyncReceiver extends BroadcastReceiver {

    public final WelmenixMainFragment owner;

    public SyncReceiver(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // A null action throws here and is caught by the outer catch.
            if (!intent.getAction().equals("com.draverio.welmenix.sync")) {
                return;
            }
            intent.getAction();
            DhikrItem i = new DhikrItem();
            // && binds tighter than ||. The welmenix is reloaded when an id arrives with syncRequested set,
            // or whenever currentWelmenix is null.
            if (intent.hasExtra("id") && owner.syncRequested || owner.currentWelmenix == null) {
                // Without an "id" extra, getIntExtra returns 0 and the query looks for id 0.
                Cursor c = owner.database.query(
                        "welmenix",
                        new String[]{"*"},
                        "id=? ",
                        new String[]{"" + intent.getIntExtra("id", 0)},
                        null,
                        null,
                        null
                );
                boolean found = false;
                while (c.moveToNext()) {
                    // Columns 0 to 5 hold id, name, global count, current count, imame and
                    // rotation; columns 6 to 8 are not read. Columns 9 to 12 are read in their own
                    // try, so a failure there keeps the fields already set and the item is still
                    // used.
                    i.setId(c.getInt(0));
                    i.setName(c.getString(1));
                    i.setGlobalCount(c.getInt(2));
                    i.setCurrentCount(c.getInt(3));
                    i.setImame(c.getInt(4));
                    i.setRotation(c.getInt(5));
                    try {
                        i.setLatinName(c.getString(9));
                        i.setMs(c.getInt(10));
                        i.setRemoteId(c.getInt(11));
                        i.setArabicName(c.getString(12));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If several rows match, each overwrites the same item, so the last row's
                    // values remain.
                    owner.currentWelmenix = i;
                    found = true;
                }
                c.close();
                // If no row matches, it falls back to mainWelmenix.
                if (!found) {
                    owner.currentWelmenix = owner.mainWelmenix;
                }
                owner.refreshCounterViews();
            }
            // Missing counter extras set both counts to 0.
            owner.currentWelmenix.setCurrentCount(intent.getIntExtra("currentcounter", 0));
            owner.currentWelmenix.setGlobalCount(intent.getIntExtra("globalcounter", 0));

            // Later broadcasts reload the welmenix only after syncRequested is set again.
            owner.syncRequested = false;

            WelmenixMainFragment.updateCounterUi(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
