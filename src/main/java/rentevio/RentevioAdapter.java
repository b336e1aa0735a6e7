/*
 * ArrayAdapter that shows each entry as a two-line row. The first line is the date, as day, full
 * month name and year, with a play icon at its end, and the second line is the title. Rows are
 * read from fragment.entries by position, and the fragment's host activity supplies the inflater
 * and the drawable.
 */
package rentevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class RentevioAdapter extends ArrayAdapter {
    public final RentevioFragment fragment;

    public RentevioAdapter(RentevioFragment rentevioFragment, FragmentActivity activity, ArrayList arrayList) {
        super(activity, 0, arrayList);
        fragment = rentevioFragment;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The host activity must be attached whenever rows are drawn, since both the inflater and
        // the icon come from it.
        LayoutInflater layoutInflater = (LayoutInflater) fragment.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and the view passed in is replaced rather than
        // reused.
        view = layoutInflater.inflate(android.R.layout.simple_list_item_2, null);
        TextView txtDate = view.findViewById(android.R.id.text1);
        TextView textView = view.findViewById(android.R.id.text2);
        txtDate.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.getHostActivity().getDrawable(R.drawable.ic_play_circle_outline_24dp), null);
        // Rows read fragment.entries, which is the same list RentevioHandler passes to this adapter.
        // Month names follow the default locale.
        txtDate.setText(new SimpleDateFormat("dd MMMM yyyy").format(((RentevioEntry) fragment.entries.get(i)).date));
        textView.setText(((RentevioEntry) fragment.entries.get(i)).title);
        return view;
    }
}
