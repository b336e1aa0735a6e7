/*
 * Adds or removes the sunnet entry when its switch changes, then stores the state under "sunnet"
 * in the "AMELDEFTERI" preferences. Checking it inserts a type 1 record scheduled on all seven
 * weekdays and keeps the default page count. Unchecking it deletes every type 1 row, shows a
 * loading adapter and reloads the items on a new thread through DelayedReloadRunnable.
 */
package app.amel;

import com.draverio.ezanvakti.R;
import android.content.Context;

import android.database.sqlite.SQLiteDatabase;
import android.widget.CompoundButton;

import app.landebex.LoadingAdapter;

import java.util.Date;

public final class AmelSunnetToggle implements CompoundButton.OnCheckedChangeListener {
    public final AmelFragment host;

    public AmelSunnetToggle(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AmelRecord newItem = new AmelRecord(this.host.getHostActivity());
            newItem.name = this.host.getString(R.string.amel_sunnet_title);
            newItem.type = 1;
            newItem.dailyAmount = 1;
            newItem.period = 0;
            newItem.weekDays = ",0,1,2,3,4,5,6";
            // A lastDate of epoch 0 means refresh sees the item as not updated today, so it sets
            // YapildiMi to 1 on every sunnet row.
            newItem.lastDate = new Date(0);
            newItem.donePages = 0;
            // insertRecord sets amelId before refresh, and refresh uses it in its history queries.
            newItem.insertRecord();
            newItem.refresh();
        } else {
            SQLiteDatabase db = new AmelDbHelper(this.host.getHostActivity()).getWritableDatabase();
            // Removes all type 1 rows at once, so duplicates created by repeated toggling are
            // cleared as well.
            db.execSQL("DELETE FROM AmelListesi WHERE Turu=1;");
            db.close();
            this.host.listView.setAdapter(new LoadingAdapter(this.host.getHostActivity()));
            new Thread(new DelayedReloadRunnable(this)).start();
        }
        this.host.getHostActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE).edit().putBoolean("sunnet", isChecked).apply();
    }
}
