/*
 * Writes nothing until the name field is non-empty; an empty name only shows a toast and leaves
 * the dialog open. On success the dialog is dismissed and listAdapter is refreshed.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Copies the entry dialog's fields into currentWelmenix, the welmenix table and welmenixList at stateCode.
 */
public final class SaveEntryClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final WelmenixMainFragment owner;

    public SaveEntryClickListener(WelmenixMainFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment welmenixMainFragment = owner;
        Dialog dialog = this.dialog;
        EditText ad = (EditText) dialog.findViewById(R.id.zikirismi);
        EditText rotMan = (EditText) dialog.findViewById(R.id.zikirdevir);
        EditText rotMin = (EditText) dialog.findViewById(R.id.zikirim);
        EditText imame = (EditText) dialog.findViewById(R.id.zikirlatin);
        EditText arapca = (EditText) dialog.findViewById(R.id.zikirarap);
        if (ad.getText().toString().length() < 1) {
            Toast.makeText(welmenixMainFragment.getHostActivity(), "Lutfen bir isim giriniz", Toast.LENGTH_LONG).show();
        } else {
            welmenixMainFragment.currentWelmenix.setName(ad.getText().toString());
            try {
                // Both numbers are parsed in one try, so if either field is not an integer both
                // fall back to the defaults, imame 33 and rotation 99, even when rotation parsed
                // fine.
                welmenixMainFragment.currentWelmenix.setRotation(Integer.parseInt(rotMan.getText().toString()));
                welmenixMainFragment.currentWelmenix.setImame(Integer.parseInt(rotMin.getText().toString()));
            } catch (Exception e) {
                welmenixMainFragment.currentWelmenix.setImame(33);
                welmenixMainFragment.currentWelmenix.setRotation(99);
            }
            try {
                welmenixMainFragment.currentWelmenix.setLatinName(imame.getText().toString());
                welmenixMainFragment.currentWelmenix.setArabicName(arapca.getText().toString());
                String temp;
                // Apostrophes become spaces, and a name longer than 149 characters is cut to its
                // first 148 plus "..", so a 200-character name is stored as 150 characters.
                temp = welmenixMainFragment.currentWelmenix.getName().replace("'", " ");
                if (temp.length() > 149) {
                    temp = temp.substring(0, 148) + "..";
                }
                welmenixMainFragment.currentWelmenix.setName(temp);
                // All values are bound as string arguments, and the row is matched on the entry's
                // id.
                welmenixMainFragment.database.execSQL("UPDATE welmenix SET ad=?,imame=?,rotasyon=?,latince=?,arapca=?  WHERE id=?;", new Object[]{String.valueOf(welmenixMainFragment.currentWelmenix.getName()), String.valueOf(welmenixMainFragment.currentWelmenix.getImame()), String.valueOf(welmenixMainFragment.currentWelmenix.getRotation()), String.valueOf(welmenixMainFragment.currentWelmenix.getLatinName()), String.valueOf(welmenixMainFragment.currentWelmenix.getArabicName()), String.valueOf(welmenixMainFragment.currentWelmenix.getId())});
                // The list is changed only if the UPDATE succeeded. Any failure in this block is
                // printed, and the dialog still closes and the adapter still refreshes.
                welmenixMainFragment.welmenixList.remove(welmenixMainFragment.stateCode);
                welmenixMainFragment.welmenixList.add(welmenixMainFragment.stateCode, welmenixMainFragment.currentWelmenix);
            } catch (Exception exX) {
                exX.printStackTrace();
            }
            try {
                dialog.dismiss();
            } catch (Exception e2) {
            }
            welmenixMainFragment.listAdapter.notifyDataSetChanged();
        }
    }
}
