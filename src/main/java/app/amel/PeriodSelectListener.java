/*
 * Handles a tap in the period list. The chosen position plus one becomes selectedItem's
 * extraCount, the lastdue label shows the number of the last unit to be reached, and the popup
 * closes. Type 3 items use the kuranbitirmesj and bab strings and every other type uses
 * kuranbitirmesay and sayfa, with the label's tag recording which wording was used.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import app.io.StringUtils2;

import android.view.View;
import android.widget.AdapterView;

import com.draverio.ezanvakti.util.ui.EzanTextView;

public final class PeriodSelectListener implements AdapterView.OnItemClickListener {
    public final AmelFragment fragment;

    public PeriodSelectListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        String wording;
        // Positions start at zero, so tapping the first entry sets extraCount to 1.
        this.fragment.selectedItem.extraCount = i + 1;
        EzanTextView ezanTextView = (EzanTextView) this.fragment.mainDialog.findViewById(R.id.lastdue);
        StringBuilder stringBuilder;
        if (this.fragment.selectedItem.type == 3) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.fragment.getString(R.string.kuranbitirmesj));
            stringBuilder.append(" :");
            // The number shown is startPage + donePages + position + 1; for example startPage 10,
            // donePages 4 and position 2 give 17.
            StringUtils2.formatAppend("%d", new Object[]{((this.fragment.selectedItem.startPage + this.fragment.selectedItem.donePages) + i) + 1}, stringBuilder, ". ");
            stringBuilder.append(this.fragment.getString(R.string.bab));
            ezanTextView.setText(stringBuilder.toString());
            wording = "sonokunanbab";
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.fragment.getString(R.string.kuranbitirmesay));
            stringBuilder.append(" :");
            StringUtils2.formatAppend("%d", new Object[]{((this.fragment.selectedItem.startPage + this.fragment.selectedItem.donePages) + i) + 1}, stringBuilder, ". ");
            stringBuilder.append(this.fragment.getString(R.string.sayfa));
            ezanTextView.setText(stringBuilder.toString());
            wording = "sonokunansayfa";
        }
        ezanTextView.setTag(wording);
        try {
            this.fragment.popupDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
