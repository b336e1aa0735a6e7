/*
 * Builds detail rows for the fragment's current verse list, one row per verse, with a centred
 * heading and a header-and-body pair for each loaded translation. The row count comes from
 * reader.verseList, not the list passed to the constructor. Binding a row may load that verse's
 * translations through quranRepository, and it records the selected verse's position in
 * currentIndex.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.util.ArrayList;

import model.Verse;

public final class DetailResultAdapter extends ArrayAdapter<Verse> {
    public final QuranFragment reader;

    public DetailResultAdapter(KuranPageFragment reader, CepMainActivity activity, ArrayList<Verse> items) {
        super(activity, 0, items);
        this.reader = reader;
    }

    @Override
    public final int getCount() {
        return reader.verseList.verses.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) reader.activityRef().getSystemService("layout_inflater")).inflate(R.layout.translation_item, null);
        }

        // Translations are loaded lazily: a verse whose count differs from the repository's
        // translation list is reloaded before drawing.
        if (reader.verseList.verses.get(position).translations.size() != reader.quranRepository.translations.size()) {
            reader.quranRepository.loadTranslations(reader.verseList.verses.get(position));
        }

        View view = convertView.findViewById(R.id.layout);
        LinearLayout layoutMain = view.findViewById(R.id.txtDetail);
        // A recycled row still holds the previous verse's translation views, so these are cleared
        // before new ones are added.
        layoutMain.removeAllViews();

        TextView textView = view.findViewById(R.id.txtSura);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, reader.fontSizeMain);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(reader.getResources().getColor(R.color.turkuaz));
        // surah is 1-based, so surah 2 reads surahInfos.get(1).
        textView.setText(reader.surahInfos.get((reader.verseList.verses.get(position)).surah - 1).name + " " + reader.getString(R.string.sure_ayeti) + ": " + String.format("%d", reader.verseList.verses.get(position).ayah));

        for (int i = 0; i < reader.verseList.verses.get(position).translations.size(); ++i) {
            // Entries with sourceIndex 10 get no header or body; any other index picks the header
            // text from surahNames.
            if (reader.verseList.verses.get(position).translations.get(i).sourceIndex != 10) {
                TextView txtHeader = new TextView(layoutMain.getContext());
                txtHeader.setGravity(Gravity.CENTER);
                txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, reader.fontSizeMain * 2.0F / 3.0F);
                txtHeader.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                txtHeader.setText(reader.surahNames[reader.verseList.verses.get(position).translations.get(i).sourceIndex]);
                txtHeader.setTextColor(reader.getResources().getColor(R.color.turkuaz));
                layoutMain.addView(txtHeader);

                TextView txtDetail = new TextView(layoutMain.getContext());
                txtDetail.setGravity(Gravity.LEFT);
                txtDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, reader.fontSizeMain);
                txtDetail.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                txtDetail.setText(Html.fromHtml(reader.verseList.verses.get(position).translations.get(i).text, 0));
                // Density is cast to int before multiplying, so at density 2.75 the padding is 10
                // px at the sides and 20 px above and below, not 13.75 and 27.5.
                txtDetail.setPadding(5 * (int) reader.density, 10 * (int) reader.density, 5 * (int) reader.density, 10 * (int) reader.density);
                txtDetail.setTextColor(reader.getResources().getColor(R.color.turkuaz));
                layoutMain.addView(txtDetail);
            }
        }

        convertView.setTag(reader.verseList.verses.get(position).id + "");
        // Only rows that get bound update currentIndex, so it holds the position of the last
        // selected verse that was drawn.
        if (reader.verseList.verses.get(position).selected) {
            reader.currentIndex = position;
        }

        return convertView;
    }
}
