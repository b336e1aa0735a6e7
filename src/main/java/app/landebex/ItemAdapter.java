/*
 * Shows each ReminderConfig's label as a single text row and reports ids from the idIndex map.
 * Only the list goes to ArrayAdapter; context, items and idIndex are public fields that callers
 * fill, and getView and getItemId read them.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemAdapter
        extends ArrayAdapter<ReminderConfig>{

    public Context context;
    public ArrayList<ReminderConfig> items;
    public HashMap<ReminderConfig, Integer> idIndex;
    @Override
    public boolean hasStableIds() { return true; }

    public ItemAdapter(Context context,
                       int textViewResourceId,
                       List<ReminderConfig> objects) {
        super(context, textViewResourceId, objects);
    }


    @Override
    public long getItemId(int position) {
        // Positions outside the size of idIndex give -1; otherwise the item's id is looked up in
        // idIndex, whose values hasStableIds promises stay fixed per item.
        if (position < 0 || position >= idIndex.size())
            return -1;
        ReminderConfig config = getItem(position);
        return idIndex.get(config);
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused; the layout's root
        // view must be a TextView.
        View view = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_text_row, null);

        TextView textView = (TextView) view;
        textView.setText(items.get(position).label);
        return view;
    }
}
