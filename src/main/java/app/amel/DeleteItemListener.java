/*
 * Deletes the SunnetListesi entry whose position in sunnetList is stored as text in the clicked
 * view's tag. The row is deleted by ID, then removed from the list, selectedItem's sunnetCount is
 * decremented and the list is refreshed.
 */
package app.amel;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

public final class DeleteItemListener implements View.OnClickListener {
    public final AmelFragment fragment;

    public DeleteItemListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onClick(View view) {
        AmelFragment listFragment = this.fragment;
        // A tag that is not an integer throws here, before anything changes.
        SunnahItem sunnahItem = (SunnahItem) listFragment.sunnetList.get(Integer.parseInt(view.getTag().toString()));
        SQLiteDatabase writableDatabase = new AmelDbHelper(listFragment.getHostActivity()).getWritableDatabase();
        writableDatabase.execSQL("DELETE FROM SunnetListesi WHERE ID=" + sunnahItem.id);
        writableDatabase.close();
        listFragment.sunnetList.remove(sunnahItem);
        listFragment.selectedItem.sunnetCount--;
        listFragment.mainAdapter.notifyDataSetChanged();
    }
}
