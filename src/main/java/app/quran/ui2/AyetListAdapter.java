/*
 * Builds one list row per AyahTag: a bold centered title with the surah name and verse number,
 * then two views for each translation, a small centered header and the body parsed from HTML. Rows
 * are recycled through convertView, so each call clears the translation container before filling
 * it again. The finished row is tagged with its AyahTag. The owning KuranPageFragment supplies the
 * surah names, the translation names and the screen density.
 */
package app.quran.ui2;

import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.AyahTag;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import android.util.TypedValue;

public final class AyetListAdapter extends BaseAdapter {
    public final KuranPageFragment owner;
    public final ArrayList<AyahTag> items;
    /**
     * Set to 15 sp by the constructor; translation headers use two thirds of it, which is 10 sp.
     */
    public final int textSize;
    public final LayoutInflater inflater;

    public AyetListAdapter(KuranPageFragment owner, ArrayList<AyahTag> list) {
        this.owner = owner;
        items = list;
        textSize = 15;
        // The literal "layout_inflater" is the same key as Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) owner.activityRef()
          .getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain list positions, so an id changes whenever items are inserted or removed.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView relativeTitle;
        TextView relativeBody;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_verse, null);
        }

        RelativeLayout verseContainer =
                                    convertView.findViewById(R.id.togglecoranverse);
        LinearLayout surahLinearLayout =
                                    verseContainer.findViewById(R.id.coranverses);
        // A recycled row still holds the translation views of the verse it showed before; without
        // this they would pile up under the new ones.
        surahLinearLayout.removeAllViews();

        relativeTitle = verseContainer.findViewById(R.id.coransurahtitle);
        relativeTitle.setGravity(Gravity.CENTER);
        relativeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        relativeTitle.setTypeface(null, Typeface.BOLD);
        // surah is 1-based while surahInfos is 0-based, so surah 2, ayah 255 shows
        // surahInfos[1].name + " 255. Ayet".
        relativeTitle.setText(owner.surahInfos.get(items.get(
                                          position).surah - 1).name
                                + " " + items.get(position).ayah + ". Ayet");

        for (int i = 0; i < items.get(position).translations.size(); i++) {
            relativeBody = new TextView(surahLinearLayout.getContext());
            relativeBody.setGravity(Gravity.CENTER);
            relativeBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, 2.0F * textSize / 3.0F);
            relativeBody.setLayoutParams(new LinearLayout.LayoutParams(
                                                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                                                        LinearLayout.LayoutParams.WRAP_CONTENT));
            // An index outside surahNames, or a null array, is swallowed and leaves the header
            // empty.
            try {
                relativeBody.setText(owner.surahNames[items.get(position).translations.get(i).translationIndex]);
            } catch (Exception e) {
            }
            surahLinearLayout.addView(relativeBody);

            relativeBody = new TextView(surahLinearLayout.getContext());
            relativeBody.setGravity(Gravity.LEFT);
            relativeBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            relativeBody.setLayoutParams(new LinearLayout.LayoutParams(
                                                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                                                        LinearLayout.LayoutParams.WRAP_CONTENT));
            relativeBody.setText(Html.fromHtml(items.get(position).translations.get(i).text, 0));
            // The int cast applies to density before the multiply, so a density of 2.75 gives 10
            // px of side padding and 20 px of top and bottom padding.
            relativeBody.setPadding((int) owner.density * 5, (int) owner.density * 10,
                                      (int) owner.density * 5, (int) owner.density * 10);
            surahLinearLayout.addView(relativeBody);
        }

        // Listeners can read the shown AyahTag back from the row with getTag.
        convertView.setTag(items.get(position));
        return convertView;
    }
}
