/*
 * Tap handler for one row of the halaka list. It turns the 0-based adapter position into the
 * 1-based halaka number that selectHalaka expects, so row 0 selects halaka 1.
 */
package app.welmenix.ui;

import android.view.View;

public class HalakaClickListener implements View.OnClickListener {
    public final HalakaAdapter halakaAdapter;
    public final int position;

    public HalakaClickListener(HalakaAdapter adapter, int arg2) {
        this.halakaAdapter = adapter;
        this.position = arg2;
    }

    @Override
    public void onClick(View view) {
        halakaAdapter.getClass();
        int number = this.position + 1;
        halakaAdapter.fragment.selectHalaka(number);
    }
}
