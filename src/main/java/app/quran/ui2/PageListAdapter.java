package app.quran.ui2;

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
            // Inflated only when no recycled row is given. Recycled rows keep old values, so every
            // field below must be set on each call.
            convertView = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(2131624143, (ViewGroup) null);
        }
        EzanTextView labelView = (EzanTextView) convertView.findViewById(2131428603);
        LinearLayout ln = (LinearLayout) convertView.findViewById(2131428111);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.fontSizeMain);
        // Each item must be a Bookmark, otherwise the cast throws.
        labelView.setText(fragment.getString(2132018540) + ": " + ((Bookmark) this.items.get(position)).number);
        Button clr = (Button) convertView.findViewById(2131427979);
        // The same number string goes on the button, the row and ln, so any of the clicked views
        // carries it.
        clr.setTag("" + ((Bookmark) this.items.get(position)).number);
        clr.setOnClickListener(fragment.ayahSelector);
        ((EzanTextView) convertView.findViewById(2131428634)).setText(new SimpleDateFormat("dd.MM.yyyy").format(((Bookmark) this.items.get(position)).date));
        convertView.setTag("" + ((Bookmark) this.items.get(position)).number);
        ln.setTag("" + ((Bookmark) this.items.get(position)).number);
        ln.setOnClickListener(fragment.headerClickListener);
        return convertView;
    }
}
