/*
 * Sets the repeat period of the record being edited, which is editItem in mode 1 and selectedItem
 * in mode 2. Positions 1, 2 and 3 set period to that same number. Position 0 does nothing, and
 * higher positions leave the period as it was but still refresh detailAdapter.
 */
package app.amel;

import android.view.View;
import android.widget.AdapterView;

public final class SetOptionListener implements AdapterView.OnItemClickListener {
    public final AmelFragment fragment;

    public SetOptionListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (i != 0) {
            AmelRecord amelRecord = null;
            AmelFragment listFragment = this.fragment;
            if (listFragment.mode == 1) {
                amelRecord = listFragment.editItem;
            }
            if (listFragment.mode == 2) {
                amelRecord = listFragment.selectedItem;
            }
            if (i == 1) {
                amelRecord.period = 1;
            }
            if (i == 2) {
                amelRecord.period = 2;
            }
            if (i == 3) {
                amelRecord.period = 3;
            }
            listFragment.detailAdapter.notifyDataSetChanged();
        }
    }
}
