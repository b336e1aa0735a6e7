/*
 * Keeps the daily amount of the record being edited in step with a seek bar: editItem in mode 1
 * and selectedItem in any other mode. Each nonzero value is stored as dailyAmount, the end date is
 * recalculated through showEndDate, and task2title shows the number.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import android.widget.SeekBar;
import android.widget.TextView;

public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final AmelFragment fragment;

    public ProgressChangeListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (i != 0) {
            AmelRecord amelRecord;
            AmelFragment listFragment = this.fragment;
            if (listFragment.mode == 1) {
                amelRecord = listFragment.editItem;
            } else {
                amelRecord = listFragment.selectedItem;
            }
            amelRecord.dailyAmount = i;
            listFragment.showEndDate(amelRecord);
            ((TextView) listFragment.mainDialog.findViewById(R.id.task2title)).setText(String.format("%d", amelRecord.dailyAmount));
            return;
        }
        // Zero is not allowed. Setting the bar back to 1 calls this listener again with 1, which
        // stores that value.
        seekBar.setProgress(1);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
