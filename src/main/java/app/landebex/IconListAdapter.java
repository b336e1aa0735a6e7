/*
 * Shows ListItem entries as inflated icon-and-title rows, reading the public items and context
 * fields, which callers must set before the list is used.
 */
package app.landebex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;

public final class IconListAdapter extends BaseAdapter {

    public Context context;
    public ArrayList items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each entry must be a ListItem; its id field becomes the row id.
        return ((ListItem) items.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.iconlistitem, null);

        final ListItem listItem = (ListItem) items.get(position);

        // A null entry gets the bare inflated layout with no title or icon.
        if (listItem != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            TextView textViewTitle = (TextView) view.findViewById(R.id.title);

            // The concatenation turns a null name into the text "null".
            textViewTitle.setText("" + listItem.name);

            // The row carries its ListItem as a tag, so code holding only the view can get the
            // entry back.
            view.setTag(listItem);

            // a cover wins over the icon; an item with neither shows none
            int icon = listItem.coverRes != 0 ? listItem.coverRes : listItem.iconRes;
            if (icon == 0) {
                return view;
            }

            imageView.setImageResource(icon);
        }

        return view;
    }

}
