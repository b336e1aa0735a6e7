/*
 * Builds list rows for saved Bookmark entries, reusing a recycled row or inflating
 * list_item_bookmark. Each row shows the bookmark's number after a localized label, at the
 * reader's main font size, with the date formatted as dd.MM.yyyy. The number is also stored as a
 * string tag on the row, its button and its right-hand layout, so each tapped view carries it. The
 * button is wired to the fragment's ayahSelector and the layout to headerClickListener.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import model.Bookmark;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import android.util.TypedValue;

public final class PageListAdapter extends ArrayAdapter {
    public final QuranFragment reader;
    /**
     * This is the same list passed to the superclass; getView casts each element to Bookmark, so
     * an element of any other type throws.
     */
    public final ArrayList items;

    public PageListAdapter(QuranFragment fragment, CepMainActivity context, ArrayList objects) {
        super(context, 0, objects);
        this.reader = fragment;
        this.items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuranFragment fragment = this.reader;
        if (convertView == null) {
            // The row is inflated with no parent, so the root's layout parameters are not resolved
            // against the list.
            convertView = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.list_item_bookmark, (ViewGroup) null);
        }
        EzanTextView labelView = (EzanTextView) convertView.findViewById(R.id.dateText);
        LinearLayout ln = (LinearLayout) convertView.findViewById(R.id.right_layout);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.fontSizeMain);
        labelView.setText(fragment.getString(R.string.khatm_part_page) + ": " + ((Bookmark) this.items.get(position)).number);
        Button clr = (Button) convertView.findViewById(R.id.image_icon);
        clr.setTag("" + ((Bookmark) this.items.get(position)).number);
        clr.setOnClickListener(fragment.ayahSelector);
        ((EzanTextView) convertView.findViewById(R.id.txt_title)).setText(new SimpleDateFormat("dd.MM.yyyy").format(((Bookmark) this.items.get(position)).date));
        convertView.setTag("" + ((Bookmark) this.items.get(position)).number);
        ln.setTag("" + ((Bookmark) this.items.get(position)).number);
        ln.setOnClickListener(fragment.headerClickListener);
        return convertView;
    }
}
