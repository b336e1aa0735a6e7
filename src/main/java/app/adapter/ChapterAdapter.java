/*
 * Shows SelectItem rows as checkable lines using the platform multiple-choice layout. Each row
 * takes its title and checked state from its item.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

import app.quran2.QuranDatabase;
import model.SelectItem;

/** The reader's translation list: one checkable row per translation. */
public final class ChapterAdapter extends ArrayAdapter<SelectItem> {
    public ChapterAdapter(Context context, ArrayList<SelectItem> items, QuranDatabase database, int localeId) {
        super(context, android.R.layout.simple_list_item_multiple_choice, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_multiple_choice has a CheckedTextView root, so the cast holds.
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).title);
        // Set on every bind, so a reused row view never keeps the previous row's check mark.
        view.setChecked(getItem(position).checked);
        return view;
    }
}
