/*
 * Adds a new entry to the SunnetListesi table from the text in the main dialog's editalert field,
 * then mirrors it in the fragment's in-memory list. The row is inserted first. Its ID is then read
 * back as the highest ID in the table and stored on a new SunnahItem, which is appended to
 * sunnetList while selectedItem's sunnetCount goes up by one. Input of two characters or fewer is
 * refused with a toast and changes nothing.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

public final class AddItemClickListener implements View.OnClickListener {
    public final EditToggleListener editToggleListener;

    public AddItemClickListener(EditToggleListener editToggleListener) {
        this.editToggleListener = editToggleListener;
    }

    @Override
    public final void onClick(View view) {
        SunnahItem sunnahItem = new SunnahItem();
        EditText editText = (EditText) this.editToggleListener.fragment.mainDialog.findViewById(R.id.editalert);
        // The length must exceed 2, so "ab" is refused and "abc" is accepted.
        if (editText.getText().toString().length() > 2) {
            sunnahItem.title = editText.getText().toString();
            AmelFragment listFragment = this.editToggleListener.fragment;
            SQLiteDatabase writableDatabase = new AmelDbHelper(listFragment.getHostActivity()).getWritableDatabase();
            try {
                // The title is passed as a bound parameter. A failed insert is printed and
                // nothing else changes.
                writableDatabase.execSQL("INSERT INTO SunnetListesi (Adi, YapildiMi) VALUES (?,1)", new Object[]{sunnahItem.title});
            } catch (Exception e) {
                e.printStackTrace();
                writableDatabase.close();
                return;
            }
            // The new row's ID is taken to be the largest ID in the table, which relies on the
            // insert just made being the newest row.
            Cursor rawQuery = writableDatabase.rawQuery("SELECT ID from SunnetListesi order by ID DESC limit 1", null);
            // If no row comes back, the item is neither listed nor counted, although the insert
            // has already been committed.
            if (rawQuery.moveToNext()) {
                sunnahItem.id = rawQuery.getInt(0);
                listFragment.sunnetList.add(sunnahItem);
                listFragment.selectedItem.sunnetCount++;
            }
            rawQuery.close();
            writableDatabase.close();
            // The field is cleared only after a successful add, so refused or failed input keeps
            // its text.
            editText.setText("");
            return;
        }
        AmelFragment listFragment2 = this.editToggleListener.fragment;
        listFragment2.showToast(listFragment2.getString(R.string.sunnetmesai));
    }
}
