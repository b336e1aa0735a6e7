/*
 * Shows search results as verse rows whose translations are cut to a one-line excerpt around the
 * query, with the first match in bold. Matching is a case-sensitive substring search on the
 * HTML-stripped text. Header and body views are created fresh on each bind after the recycled row
 * is cleared, and entries with sourceIndex 10 are skipped.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import model.Verse;

public final class HighlightAdapter extends ArrayAdapter<Verse> {
    public final KuranPageFragment reader;
    public final ArrayList<Verse> items;
    public final String query;

    public HighlightAdapter(KuranPageFragment reader, Context context, ArrayList<Verse> items, String query) {
        super(context, 0, items);
        this.reader = reader;
        this.items = items;
        this.query = query;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) reader.activityRef().getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.translation_item, null);
        }

        View layout = view.findViewById(R.id.layout);
        LinearLayout linearLayout = layout.findViewById(R.id.txtDetail);
        linearLayout.removeAllViews();
        TextView txtSura = layout.findViewById(R.id.txtSura);
        txtSura.setGravity(Gravity.START);
        txtSura.setTextSize(TypedValue.COMPLEX_UNIT_SP, reader.fontSizeMain);
        txtSura.setTypeface(null, Typeface.BOLD);
        txtSura.setTextDirection(View.TEXT_DIRECTION_LTR);
        txtSura.setTextColor(reader.getResources().getColor(R.color.turkuaz));
        // surah is 1-based; the heading is the surah name plus the ayah number, with text
        // direction forced left to right.
        txtSura.setText(reader.surahInfos.get(items.get(position).surah - 1).name + " " + String.format("%d", items.get(position).ayah));

        for (int i = 0; i < items.get(position).translations.size(); ++i) {
            if (items.get(position).translations.get(i).sourceIndex != 10) {
                // toString() drops the HTML styling, so the bold span added below is the only
                // styling in the body.
                String content = Html.fromHtml(items.get(position).translations.get(i).text, 0).toString();
                SpannableStringBuilder builder;

                try {
                    if (content.contains(query)) {
                        // Start the excerpt at the word before the match
                        try {
                            // Example: "the quick brown fox" with query "brown" gives the prefix
                            // "the quick", last space at 3, and the excerpt "quick brown fox".
                            // When no space comes before the match, lastIndexOf returns -1,
                            // substring throws, and this catch keeps the text whole.
                            int index = content.substring(0, content.indexOf(query)).trim().lastIndexOf(" ");
                            content = content.substring(index).trim();
                        } catch (Exception ignored) {
                        }

                        // A match that is not at the start means text was kept before it, so ".."
                        // marks the cut: "quick brown fox" becomes "..quick brown fox".
                        if (content.indexOf(query) > 0) {
                            content = ".." + content;
                        }

                        builder = new SpannableStringBuilder(content);

                        try {
                            // The match is searched again in the final string because the ".."
                            // prefix shifts it; in the example it spans 8 to 13.
                            int start = builder.toString().indexOf(query);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(boldSpan, start, start + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception ignored) {
                        }
                    } else {
                        builder = new SpannableStringBuilder(content);
                    }
                } catch (Exception ignored) {
                    builder = new SpannableStringBuilder(content);
                }

                TextView txtHeader = new TextView(linearLayout.getContext());
                txtHeader.setGravity(Gravity.START);
                txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, reader.fontSizeMain * 2F / 3F);
                txtHeader.setPadding(5 * (int) reader.density, 0, 5 * (int) reader.density, 0);
                txtHeader.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                txtHeader.setText(reader.surahNames[items.get(position).translations.get(i).sourceIndex]);
                linearLayout.addView(txtHeader);

                TextView txtDetail = new TextView(linearLayout.getContext());
                txtDetail.setGravity(Gravity.START);
                txtDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, reader.fontSizeMain);
                txtDetail.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                // The body is limited to one line with an ellipsis at the end, so the start of the
                // excerpt stays visible, near the match.
                txtDetail.setLines(1);
                txtDetail.setEllipsize(TextUtils.TruncateAt.END);
                txtDetail.setText(builder);
                txtDetail.setPadding(5 * (int) reader.density, 10 * (int) reader.density, 5 * (int) reader.density, 10 * (int) reader.density);
                linearLayout.addView(txtDetail);
            }
        }

        return view;
    }
}
