/*
 * Handles the save button of the add-dhikr dialog. It reads five text fields and builds a
 * DhikrItem, with defaults for counts that are missing. The item gets the next id after the
 * highest stored one and is written as a row of the welmenix table with a hand-built INSERT. It is
 * then appended to the fragment's in-memory list, and the list adapter is refreshed. Because the
 * row and the list entry are added in the same call, both carry the same id.
 */
package app.welmenix.ui;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.welmenix.util.DhikrItem;

public class AddWelmenixListener implements View.OnClickListener {
    public final WelmenixMainFragment settingsFragment;
    public final Dialog dialog;

    public AddWelmenixListener(WelmenixMainFragment fragment, Dialog dialog2) {
        this.settingsFragment = fragment;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        settingsFragment.getClass();
        Dialog dialogRef = this.dialog;
        EditText nameEt = (EditText) dialogRef.findViewById(R.id.zikirismi);
        EditText rotEt = (EditText) dialogRef.findViewById(R.id.zikirdevir);
        EditText imEt = (EditText) dialogRef.findViewById(R.id.zikirim);
        EditText latinEt = (EditText) dialogRef.findViewById(R.id.zikirlatin);
        EditText arabicEt = (EditText) dialogRef.findViewById(R.id.zikirarap);
        int nameLength = nameEt.getText().toString().length();
        // A name shorter than two characters keeps the dialog open and saves nothing.
        if (nameLength < 2) {
            Toast.makeText(settingsFragment.getHostActivity(), "Lutfen bir isim giriniz", Toast.LENGTH_SHORT).show();
            return;
        }
        DhikrItem dhikrItem = new DhikrItem();
        dhikrItem.setName(nameEt.getText().toString());
        // Both numbers share one try. If either field fails to parse (empty or not a number),
        // rotation becomes 99 and imame 33, even when the rotation field itself was valid.
        try {
            int rot = Integer.parseInt(rotEt.getText().toString());
            dhikrItem.setRotation(rot);
            int im = Integer.parseInt(imEt.getText().toString());
            dhikrItem.setImame(im);
        } catch (Exception e) {
            dhikrItem.setRotation(99);
            dhikrItem.setImame(33);
        }
        dhikrItem.setGlobalCount(0);
        dhikrItem.setCurrentCount(0);
        dhikrItem.setLatinName(latinEt.getText().toString());
        dhikrItem.setArabicName(arabicEt.getText().toString());
        dhikrItem.setMs(1500);
        // An explicit 0 for imame is treated like no value and becomes 33.
        if (dhikrItem.getImame() == 0) {
            dhikrItem.setImame(33);
        }
        int rowId = 0;
        // Ordering by id descending with LIMIT 1 yields at most one row, the highest id. On an
        // empty table rowId stays 0, so the first item gets id 1; after a highest id of 7 the new
        // one gets 8.
        Cursor cursor = settingsFragment.database.query("welmenix", new String[]{"id"}, null, null, null, null, "id DESC LIMIT 1");
        while (cursor.moveToNext()) {
            rowId = cursor.getInt(0);
        }
        cursor.close();
        rowId++;
        dhikrItem.setId(rowId);
        String unquotedName = dhikrItem.getName();
        // An apostrophe would end the quoted SQL string, so each one becomes a space in the name,
        // and the item keeps this changed name.
        String quotedName = unquotedName.replace("'", " ");
        dhikrItem.setName(quotedName);
        WelmenixMainFragment fragment = settingsFragment;
        StringBuilder insertQuery = new StringBuilder();
        // The insert is positional, so the value order must match the column order of the welmenix
        // table.
        insertQuery.append("INSERT INTO welmenix VALUES ('");
        insertQuery.append(rowId);
        insertQuery.append("', '");
        insertQuery.append(quotedName);
        insertQuery.append("', '0', '0', '");
        insertQuery.append(dhikrItem.getImame());
        insertQuery.append("', '");
        insertQuery.append(dhikrItem.getRotation());
        insertQuery.append("', '1', '1','0','");
        // For the Latin and Arabic names, apostrophes are removed from the SQL text rather than
        // replaced by spaces.
        String latinQuoted = dhikrItem.getLatinName();
        latinQuoted = latinQuoted.replace("'", "");
        insertQuery.append(latinQuoted);
        insertQuery.append("','");
        insertQuery.append(dhikrItem.getMs());
        insertQuery.append("','0','");
        String arabicQuoted = dhikrItem.getArabicName();
        arabicQuoted = arabicQuoted.replace("'", "");
        insertQuery.append(arabicQuoted);
        insertQuery.append("','");
        insertQuery.append("");
        insertQuery.append("');");
        // If execSQL throws, the item is never added to the in-memory list.
        fragment.database.execSQL(insertQuery.toString());
        WelmenixMainFragment fragment2 = settingsFragment;
        fragment2.welmenixList.add(dhikrItem);
        // Exceptions from dismiss are ignored, so the list refresh below still runs.
        try {
            dialogRef.dismiss();
        } catch (Exception e2) {
        }
        fragment2.listAdapter.notifyDataSetChanged();
    }
}
