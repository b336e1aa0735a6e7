/*
 * Binds verses into the platform two-line list row. The first line is the surah name, ayah number
 * and label, the second is the verse text, and the row's tag is the Verse.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.util.ArrayList;

import model.Verse;

public final class TwoLineAdapter extends ArrayAdapter<Verse> {
    public final QuranFragment reader;
    public final ArrayList<Verse> items;

    public TwoLineAdapter(KuranPageFragment reader, CepMainActivity activity, ArrayList<Verse> items) {
        super(activity, 0, items);
        this.reader = reader;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) reader.activityRef().getSystemService("layout_inflater");
            // Inflates the platform layout only when there is no recycled row.
            itemView = inflater.inflate(android.R.layout.two_line_list_item, null);
        } else {
            itemView = convertView;
        }

        TextView text1 = itemView.findViewById(android.R.id.text1);
        // surah is 1-based, so surah 1 ayah 5 reads surahInfos.get(0) and shows "name 5. label".
        text1.setText(
                reader.surahInfos.get(items.get(position).surah - 1).name +
                        " " +
                        this.items.get(position).ayah +
                        ". " +
                        reader.getString(R.string.sure_ayeti)
        );
        TextView text2 = itemView.findViewById(android.R.id.text2);
        // The second line is fixed at 15 sp and cut to one line with an ellipsis at the end, so
        // long verses show only their start.
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        text2.setLines(1);
        text2.setEllipsize(TextUtils.TruncateAt.END);
        text2.setText(this.items.get(position).getText());
        itemView.setTag(this.items.get(position));
        return itemView;
    }
}
