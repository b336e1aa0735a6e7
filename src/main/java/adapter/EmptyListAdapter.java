/*
 * Fills a ListView with a single row that always shows the no_results string.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

import java.util.List;

/** A list's empty state: one row saying that nothing was found. */
public final class EmptyListAdapter extends ArrayAdapter<String> {
    public Context activity;

    public EmptyListAdapter(Context context, int resource, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.activity = context;
    }

    @Override
    public int getCount() {
        // Reports one row whatever the size of the backing list.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView fills the row from list item 0, so the list needs at least one entry. That
        // text is then replaced by the fixed message.
        TextView view = (TextView) super.getView(0, convertView, parent);
        view.setText(R.string.no_results);
        return view;
    }
}
