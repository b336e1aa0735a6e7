/*
 * Deactivates the welmenix whose DhikrItem is stored as the clicked view's tag. It sets aktif and
 * secili to 0, leaving the row in the table, then removes the item from welmenixList and redraws.
 */
package app.welmenix.ui;

import android.view.View;

import com.draverio.ezanvakti.welmenix.util.DhikrItem;

public final class DeleteClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public DeleteClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WelmenixMainFragment owner = this.owner;
        DhikrItem i = (DhikrItem) v.getTag();
        try {
            // If the update throws, the removal and refresh are skipped, so the list and the table
            // stay in step.
            owner.database.execSQL("UPDATE welmenix SET aktif=0, secili=0 WHERE id=" + i.getId() + ";");
            owner.welmenixList.remove(i);
            owner.listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
