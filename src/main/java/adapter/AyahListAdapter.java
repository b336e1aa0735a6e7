/*
 * Shows SearchResult rows in a ListView with the platform's one-line layout. Each row shows the
 * item's text and stores the item itself as the view's tag, so code holding only the row can
 * recover its item.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import model.SearchResult;

/** The rows of a topic or word list; each row carries its SearchResult as tag. */
public final class AyahListAdapter extends ArrayAdapter<SearchResult> {
    public AyahListAdapter(Context context, ArrayList<SearchResult> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses a simple_list_item_1 row, whose root is a TextView, so
        // the cast holds.
        TextView view = (TextView) super.getView(position, convertView, parent);
        SearchResult item = getItem(position);
        view.setText(item.text);
        view.setTag(item);
        return view;
    }
}
