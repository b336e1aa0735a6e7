// Stand-in for TwoWayView (org.lucasr.twowayview, not served): a horizontal row of adapter items
// that reports taps to an AdapterView.OnItemClickListener (its parent argument is null).
package org.lucasr.twowayview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class TwoWayView extends HorizontalScrollView {
    private final LinearLayout row;
    private AdapterView.OnItemClickListener listener;

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(-2, -1));
    }

    /**
     * Every item view is built once here, and later adapter changes show only after another call,
     * since no data observer is registered, unlike the library's view.
     */
    public void setAdapter(ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final long id = adapter.getItemId(i);
            android.view.View view = adapter.getView(i, null, row);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(null, v, position, id);
            });
            row.addView(view);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
