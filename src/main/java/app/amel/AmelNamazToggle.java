/*
 * Adds or removes the namaz entry when its switch changes, then stores the state under "namaz" in
 * the "AMELDEFTERI" preferences. Checking it inserts a type 0 record scheduled on all seven
 * weekdays with a daily amount of 1. Unchecking it deletes every type 0 row, shows a loading
 * adapter and reloads the items on a new thread through ReloadItemsRunnable.
 */
package app.amel;

import com.draverio.ezanvakti.R;
import android.content.Context;

import android.database.sqlite.SQLiteDatabase;
import android.widget.CompoundButton;

import app.landebex.LoadingAdapter;

import java.util.Date;

public final class AmelNamazToggle implements CompoundButton.OnCheckedChangeListener {
    public final AmelFragment host;

    public AmelNamazToggle(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            AmelRecord newItem = new AmelRecord(this.host.getHostActivity());
            newItem.name = this.host.getString(R.string.amel_namaz_title);
            newItem.type = 0;
            newItem.dailyAmount = 1;
            newItem.pages = 0;
            newItem.period = 0;
            newItem.weekDays = ",0,1,2,3,4,5,6";
            // A lastDate of epoch 0 makes refresh treat the item as not updated today. For type 0
            // it also counts as more than a day old, so refresh zeroes its page count.
            newItem.lastDate = new Date(0);
            newItem.donePages = 0;
            // insertRecord fills amelId, which refresh then uses in its queries.
            newItem.insertRecord();
            newItem.refresh();
        } else {
            SQLiteDatabase db = new AmelDbHelper(this.host.getHostActivity()).getWritableDatabase();
            db.execSQL("DELETE FROM AmelListesi WHERE Turu=0;");
            db.close();
            // The loading placeholder stays in the list until the background reload replaces it.
            this.host.listView.setAdapter(new LoadingAdapter(this.host.getHostActivity()));
            new Thread(new ReloadItemsRunnable(this)).start();
        }
        this.host.getHostActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE).edit().putBoolean("namaz", checked).apply();
    }
}
