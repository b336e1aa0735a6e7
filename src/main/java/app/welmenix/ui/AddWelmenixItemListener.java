/*
 * Adds the tapped entry from the owner's pendingList as a new welmenix row. The next id is one
 * more than the highest id stored. The row is inserted with bound values, and the item joins
 * welmenixList so the adapter can redraw.
 */
package app.welmenix.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.draverio.ezanvakti.welmenix.util.DhikrItem;

public final class AddWelmenixItemListener implements AdapterView.OnItemClickListener {

    public final WelmenixMainFragment owner;

    public AddWelmenixItemListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WelmenixMainFragment owner = this.owner;
        // position indexes pendingList directly, so the adapter the user taps must be backed by
        // that same list in the same order.
        DhikrItem i = (DhikrItem) owner.pendingList.get(position);
        // Sorting by id descending with LIMIT 1 reads only the highest id. On an empty table the
        // loop never runs and tId stays 0, so the first row gets id 1.
        Cursor c = owner.database.query("welmenix", new String[]{"id"}, null, null, null, null, "id DESC LIMIT 1");
        int tId = 0;
        while (c.moveToNext()) tId = c.getInt(0);
        c.close();
        tId++;
        i.setId(tId);
        // Apostrophes become spaces, both in the stored row and on the item kept in the list.
        String name = i.getName().replace("'", " ");
        i.setName(name);
        owner.database.execSQL("INSERT INTO welmenix VALUES (" +
                "?, " +
                "?, " +
                "'0', '0', " +
                "?, " +
                "?, " +
                "'1', '1','0',?," +
                "'1500',?," +
                "?,'');",
                new Object[]{
                        String.valueOf(tId),
                        name,
                        String.valueOf(i.getImame()),
                        String.valueOf(i.getRotation()),
                        String.valueOf(i.getLatinName()),
                        String.valueOf(i.getRemoteId()),
                        String.valueOf(i.getArabicName())
                });
        // The item carries the new id and the cleaned name, so later updates and deletes by id
        // reach this row.
        owner.welmenixList.add(i);
        // A failure to dismiss the info dialog does not stop the list refresh below.
        try {
            owner.infoDialog.dismiss();
        } catch (Exception e) {
        }
        owner.listAdapter.notifyDataSetChanged();
    }
}
