/*
 * Binds search result rows, each showing "surah name ayah. label" and a page button. The button's
 * tag is the verse id as a string, and its clicks go to pageSwitchListener. The detail area is
 * tagged with the Verse and sends clicks to iconClickListener, and the row itself carries the
 * Verse as its tag.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.util.ArrayList;

import model.Verse;

public final class ResultListAdapter extends ArrayAdapter<Verse> {
    public final QuranFragment reader;
    public final ArrayList<Verse> items;

    public ResultListAdapter(QuranFragment reader, CepMainActivity activity, ArrayList<Verse> items) {
        super(activity, 0, items);
        this.reader = reader;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) reader.activityRef().getSystemService("layout_inflater");
            itemView = inflater.inflate( R.layout.reading_search_item, null);
        } else {
            itemView = convertView;
        }

        EzanTextView txtSura = itemView.findViewById(R.id.txtSura);
        LinearLayout txtDetail = itemView.findViewById(R.id.txtDetail);
        txtSura.setTextSize(TypedValue.COMPLEX_UNIT_SP, reader.fontSizeMain);
        // surah is 1-based: surah 3, ayah 7 reads surahInfos.get(2) and shows that name, then "7.
        // " and the label.
        txtSura.setText(
                reader.surahInfos.get(
                        (items.get(position)).surah - 1
                ).name + " " +
                        items.get(position).ayah +
                        ". " +
                        reader.getString(R.string.sure_ayeti)
        );
        Button btnPage = itemView.findViewById(R.id.btnPage);
        btnPage.setTag("" + items.get(position).id);
        btnPage.setOnClickListener(reader.pageSwitchListener);
        EzanTextView txtText = itemView.findViewById(R.id.txtText);
        // The text view is hidden on every bind, so a recycled row never shows text there.
        txtText.setVisibility(View.GONE);
        itemView.setTag(this.items.get(position));
        txtDetail.setTag(this.items.get(position));
        txtDetail.setOnClickListener(reader.iconClickListener);
        return itemView;
    }
}
