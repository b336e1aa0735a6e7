package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import model.Surah;

/** The surah list of the side sheet, in the order it was sorted: "number- name". */
public final class SortedAyahAdapter extends ArrayAdapter<Surah> {
    public SortedAyahAdapter(ArrayList<Surah> items, Context context) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Surah surah = getItem(position);
        view.setText(surah.id + "- " + surah.name);
        return view;
    }
}
