package app.quran;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** The part picker of a khatm: one checkable row per free part; score 2 marks a taken part. */
public final class ItemAdapter extends ArrayAdapter<Record> {
    public final KhatmFragment fragment;

    public ItemAdapter(KhatmFragment fragment, Context context, List<Record> items) {
        super(context, android.R.layout.simple_list_item_checked, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        Record item = getItem(position);
        view.setText(item.label);
        view.setChecked(item.score == 2);
        // The part keeps the row's state, which HatimInfoClickListener reads when the dialog closes.
        ((KhatmPart) fragment.parts.get(position)).status = item.score;
        return view;
    }
}
