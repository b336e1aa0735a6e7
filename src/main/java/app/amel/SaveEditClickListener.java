/*
 * One button switches the record dialog from viewing to editing, then saves. owner.loading selects
 * the step. The first click sets it and enables the note, name and count fields. It also shows the
 * daily amount seek bar for types 2 to 4, opens the name row for types other than 0 to 3, relabels
 * the button Save and shows a delete button. The next click copies the seek bar, name and note
 * into owner.selectedItem and writes the record to AmelListesi. It then refreshes and re-sorts the
 * list and closes the dialog.
 */
package app.amel;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanButton;

public final class SaveEditClickListener implements View.OnClickListener {

    public SaveEditClickListener(AmelFragment owner) {
        this.owner = owner;
    }

    public final AmelFragment owner;

    public final void onClick(View view) {
        if (!this.owner.loading) {

            this.owner.loading = true;

            // A missing field is printed and skipped, so the switch to editing still completes.
            try {
                EditText noteEdittext = owner.mainDialog.findViewById(R.id.txtnote);
                noteEdittext.setEnabled(true);

                EditText nameEdittext = owner.mainDialog.findViewById(R.id.txtname);
                nameEdittext.setEnabled(true);

                EditText amountEdittext = owner.mainDialog.findViewById(R.id.txtcount);
                amountEdittext.setEnabled(true);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (owner.selectedItem.type == 2 || owner.selectedItem.type == 3 || owner.selectedItem.type == 4) {
                SeekBar seekBar = owner.mainDialog.findViewById(R.id.dailyamount);
                seekBar.setVisibility(View.VISIBLE);
            }

            // Types 0 to 3 keep their name row hidden. Only other types get an editable name,
            // prefilled with the current one.
            if (owner.selectedItem.type == 2 || owner.selectedItem.type == 3 || owner.selectedItem.type == 0 || owner.selectedItem.type == 1) {

            } else {
                LinearLayout nameLayout = owner.mainDialog.findViewById(R.id.NameLinearLayout);
                nameLayout.setVisibility(View.VISIBLE);

                EditText nameEditText = owner.mainDialog.findViewById(R.id.txtname);
                nameEditText.setText(owner.selectedItem.name);

                LinearLayout item = owner.mainDialog.findViewById(R.id.dlgbtngr1);
                // While editing, this button group gets ShowRecordSecondListener; saving swaps it
                // back to ShowRecordListener.
                item.setOnClickListener(new ShowRecordSecondListener(owner));
            }

            // The clicked view must be an EzanButton, or this cast throws ClassCastException.
            EzanButton btn = (EzanButton) view;
            btn.setText(owner.getString(R.string.Save));
            btn.setTag("kaydet");

            EzanButton delBut = (EzanButton) owner.mainDialog.findViewById(R.id.btndlgdelete);
            delBut.setVisibility(View.VISIBLE);
            delBut.setOnClickListener(new DeleteRecordClickListener(owner));

        } else {
            if (owner.selectedItem.type == 2 || owner.selectedItem.type == 3 || owner.selectedItem.type == 4) {
                SeekBar seekBar = owner.mainDialog.findViewById(R.id.dailyamount);
                // The seek bar position becomes the new daily amount.
                owner.selectedItem.dailyAmount = seekBar.getProgress();
            }

            if (owner.selectedItem.type == 2 || owner.selectedItem.type == 3 || owner.selectedItem.type == 0 || owner.selectedItem.type == 1) {

            } else {
                EditText editText = owner.mainDialog.findViewById(R.id.txtname);
                owner.selectedItem.name = editText.getText().toString();

                LinearLayout item = owner.mainDialog.findViewById(R.id.dlgbtngr1);
                item.setOnClickListener(new ShowRecordListener(owner));
            }

            EditText notText = owner.mainDialog.findViewById(R.id.txtnote);
            owner.selectedItem.note = notText.getText().toString();

            AmelRecord record = owner.selectedItem;
            // A new helper opens the database for this single update, and the database is closed
            // right after it.
            SQLiteDatabase writableDatabase = new AmelDbHelper(record.context).getWritableDatabase();
            // Placeholders bind in order: name, pages, startPage, dailyAmount, period, weekDays
            // and note, with amelId selecting the row.
            writableDatabase.execSQL("UPDATE AmelListesi SET Adi=?, SayfaSayisi=?, BaslangicSayfasi=?, Adet=?, Period=?, PeriodValues=?, Aciklama=? WHERE ID=?",
                    new Object[]{record.name, record.pages, record.startPage, record.dailyAmount, record.period, record.weekDays, record.note, record.amelId});
            writableDatabase.close();

            // The order is refresh, sort, then notify. The adapter is told last, after the list
            // order is final.
            owner.selectedItem.refresh();
            owner.sortItems();
            owner.listAdapter.notifyDataSetChanged();

            // A failure to dismiss is ignored, since the update has already been written.
            try {
                owner.mainDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
