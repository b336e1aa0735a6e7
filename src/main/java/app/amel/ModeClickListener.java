/*
 * Starts creating a new record from the mode row the user tapped. It stores a fresh AmelRecord in
 * the fragment's editItem, sets its type from the view id, marks the fragment as being in mode 1,
 * and fills the shared mainDialog with one of two layouts. Types 2, 3 and 4 get a page-based
 * editor with start and end dates and a seek bar. All other types get a ticket layout that shows
 * the fragment's schedule description. Both paths then wire the OK and delete-all buttons, hide
 * the unused buttons, and show the dialog unless the fragment is paused.
 */
package app.amel;

import app.io.StringUtils2;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanButton;
import com.draverio.ezanvakti.util.ui.EzanTextView;

public final class ModeClickListener implements View.OnClickListener {

    public final AmelFragment fragment;

    public ModeClickListener(AmelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {

        // A null view returns before editItem is replaced, so any previous edit state is kept.
        if (arg0 == null) {
            return;
        }
        FragmentActivity activity = fragment.getHostActivity();

        // Each tap discards the previous edit item. Fields that no branch below sets, such as
        // pages, startPage and dailyAmount, keep whatever the AmelRecord constructor gave them.
        fragment.editItem = new AmelRecord(activity);

        // Only types 2, 3 and 4 get a name and weekDays here; weekDays lists days 0 to 6 after a
        // leading comma. An id that matches no branch leaves type as the constructor set it, and
        // that record then takes the ticket layout below.
        if (arg0.getId() == R.id.mode_quran) {
            fragment.editItem.type = 2;
            fragment.editItem.name = fragment.getString(R.string.amel_turu_kuran);
            fragment.editItem.weekDays = ",0,1,2,3,4,5,6";
        } else if (arg0.getId() == R.id.mode_cevsen) {
            fragment.editItem.type = 3;
            fragment.editItem.name = fragment.getString(R.string.ameloculbirilce);
            fragment.editItem.weekDays = ",0,1,2,3,4,5,6";
        } else if (arg0.getId() == R.id.mode_kitap) {
            fragment.editItem.type = 4;
            fragment.editItem.name = fragment.getString(R.string.ameltipibesbirsayfa);
            fragment.editItem.weekDays = ",0,1,2,3,4,5,6";
        } else if (arg0.getId() == R.id.mode_sekiz) {
            // Types 5 to 8 and 99 only get their type here; period and weekDays for them are
            // decided in the ticket branch.
            fragment.editItem.type = 6;
        } else if (arg0.getId() == R.id.mode_kirkkisim) {
            fragment.editItem.type = 5;
        } else if (arg0.getId() == R.id.mode_otuz) {
            fragment.editItem.type = 7;
        } else if (arg0.getId() == R.id.mode_yirmibes) {
            fragment.editItem.type = 8;
        } else if (arg0.getId() == R.id.mode_cevsenesat) {
            fragment.editItem.type = 99;
        }

        fragment.mode = 1;
        TextView countText;
        String countValue;
        // Picks the layout: only the three page-based types use the editor with dates and a seek
        // bar.
        if (fragment.editItem.type == 2 || fragment.editItem.type == 3 || fragment.editItem.type == 4) {
            fragment.mainDialog.setContentView(R.layout.layout_amel_niteik_islem);
            fragment.showStartDate(fragment.editItem);
            fragment.showEndDate(fragment.editItem);
            SeekBar seek = fragment.mainDialog.findViewById(R.id.seek);
            // The seek bar and its label both start at dailyAmount, and later moves go to the
            // fragment's seekBarListener.
            seek.setProgress(fragment.editItem.dailyAmount);
            seek.setOnSeekBarChangeListener(fragment.seekBarListener);
            TextView txtcount = fragment.mainDialog.findViewById(R.id.txt_seekcount);
            txtcount.setText(String.format("%d", fragment.editItem.dailyAmount));
            // Inside this dialog layout the mode_* ids name its own rows, not the mode buttons.
            // The mode_quran row is hidden for page-based types.
            LinearLayout weekLayout = fragment.mainDialog.findViewById(R.id.mode_quran);
            weekLayout.setVisibility(View.GONE);

            TextView txt_name = fragment.mainDialog.findViewById(R.id.txt_add_amel_name);

            // Type 3 replaces the header and the four field labels with its own strings and tags.
            // The header is built as the formatted page count followed by the unit string.
            if (fragment.editItem.type == 3) {
                StringBuilder builder = new StringBuilder();
                StringUtils2.formatAndAppend("%d", new Object[]{fragment.editItem.pages}, builder, " ");
                txt_name.setText(builder.append(fragment.getString(R.string.cevsen_coculcestsyfa)).toString());
                txt_name = fragment.mainDialog.findViewById(R.id.txt_pageedt);
                txt_name.setText(fragment.getString(R.string.toplam_cevsen_sayfasi));
                txt_name.setTag("toplambabsayisi");
                txt_name = fragment.mainDialog.findViewById(R.id.txt_pageedt_startpage);
                txt_name.setText(fragment.getString(R.string.cevsen_baslangic_cuz));
                txt_name.setTag("babbaslangici");
                txt_name = fragment.mainDialog.findViewById(R.id.txt_pageedt_dailypart);
                txt_name.setText(fragment.getString(R.string.gunluk_ic_cevsen));
                txt_name.setTag("gunlukokunacakbab");
                txt_name = fragment.mainDialog.findViewById(R.id.txt_nameedt);
                txt_name.setText(fragment.getString(R.string.ameloculbirilce));
                txt_name.setTag("cevsen_okuma");
            } else {
                // For types 2 and 4 the header is the page count, a space and the unit string,
                // e.g. 20 pages gives "20 " followed by that string.
                txt_name.setText(fragment.editItem.pages + " " + fragment.getString(R.string.coculcestsyfa));
            }
            LinearLayout llname = fragment.mainDialog.findViewById(R.id.mode_kitap);
            // The free-text name row is visible only for type 4, prefilled with the record's name.
            if (fragment.editItem.type == 4) {
                llname.setVisibility(View.VISIBLE);
                EditText namestxt = fragment.mainDialog.findViewById(R.id.txtname);
                namestxt.setText("" + fragment.editItem.name);
            } else {
                llname.setVisibility(View.GONE);
            }

            if (fragment.editItem.type == 2) {
                txt_name = fragment.mainDialog.findViewById(R.id.txt_nameedt);
                txt_name.setText(fragment.getString(R.string.amel_turu_kuran));
                txt_name.setTag("kuran_okuma");
            }
            if (fragment.editItem.type == 4) {
                txt_name = fragment.mainDialog.findViewById(R.id.txt_nameedt);
                txt_name.setText(fragment.getString(R.string.ameltipibesbirsayfa));
                txt_name.setTag("kitap_okuma");

                // Only type 4 wires the mode_kirkkisim row to BackClickListener, which opens the
                // count dialog with zero.
                LinearLayout ll = fragment.mainDialog.findViewById(R.id.mode_kirkkisim);
                ll.setOnClickListener(new BackClickListener(fragment));
            }
            // Every page-based type wires mode_otuz to AmelShowPageClick. The page number field
            // shows startPage.
            LinearLayout ll = fragment.mainDialog.findViewById(R.id.mode_otuz);
            ll.setOnClickListener(new AmelShowPageClick(fragment));
            countText = fragment.mainDialog.findViewById(R.id.txt_add_pagenumber);
            countValue = String.format("%d", fragment.editItem.startPage);
        } else {
            fragment.mainDialog.setContentView(R.layout.layout_amel_ticket);
            // Types 5 and 6 hide the mode_cevsen row and repeat on every day with period 0. Type 8
            // hides it too, but uses period 1 and keeps the constructor's weekDays. Types 7 and
            // 99, and any unmatched type, get period 0 and every day.
            if (fragment.editItem.type == 6 || fragment.editItem.type == 5) {
                LinearLayout hiddenLayout = fragment.mainDialog.findViewById(R.id.mode_cevsen);
                hiddenLayout.setVisibility(View.GONE);
                fragment.editItem.period = 0;
                fragment.editItem.weekDays = ",0,1,2,3,4,5,6";
            } else if (fragment.editItem.type == 8) {
                LinearLayout hiddenLayout = fragment.mainDialog.findViewById(R.id.mode_cevsen);
                hiddenLayout.setVisibility(View.GONE);
                fragment.editItem.period = 1;
            } else {
                fragment.editItem.period = 0;
                fragment.editItem.weekDays = ",0,1,2,3,4,5,6";
            }
            // Ticket types always start at one per day. The name field shows the fragment's
            // schedule description for the record, with an empty tag.
            fragment.editItem.dailyAmount = 1;
            EzanTextView txtname = fragment.mainDialog.findViewById(R.id.txt_nameedt);
            txtname.setText(fragment.describeSchedule(fragment.editItem));
            txtname.setTag("");
            LinearLayout dayLayout = fragment.mainDialog.findViewById(R.id.mode_quran);
            // Unlike the page layout, the mode_quran row stays visible here and opens
            // AmelOpenClick.
            dayLayout.setOnClickListener(new AmelOpenClick(fragment));
            countText = (EditText) fragment.mainDialog.findViewById(R.id.txtcount);
            countValue = String.format("%d", fragment.editItem.dailyAmount);
        }
        // Both branches assign countText and countValue, so this line runs for every type.
        countText.setText(countValue);
        // The day-settings and ticket-delete buttons are hidden in both layouts. OK goes to
        // AmelRefreshClick and delete-all to AmelClearSelectionClick.
        EzanButton button = fragment.mainDialog.findViewById(R.id.dayayarlari);
        button.setVisibility(View.GONE);
        Button okButton = fragment.mainDialog.findViewById(R.id.btn_add_ok);
        okButton.setOnClickListener(new AmelRefreshClick(fragment));
        button = fragment.mainDialog.findViewById(R.id.btn_add_delete_all);
        button.setOnClickListener(new AmelClearSelectionClick(fragment));
        button = fragment.mainDialog.findViewById(R.id.btn_ticketdelete);
        button.setVisibility(View.GONE);
        fragment.mainDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        // The dialog is not shown while the fragment is paused, and any exception thrown by show()
        // is ignored.
        try {
            if (!fragment.paused) {
                fragment.mainDialog.show();
            }
        } catch (Exception e) {
        }
        // Dismissing the dialog runs the fragment's cancelDismissListener, the same one the
        // settings dialog uses.
        fragment.mainDialog.setCancelable(true);
        fragment.mainDialog.setOnDismissListener(fragment.cancelDismissListener);
    }
}
