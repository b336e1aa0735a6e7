/*
 * Binds a checkable list of SelectItem rows for QuranFragment, each row showing a title, an
 * optional progress percentage and a tinted play button. Row content is read from the fragment's
 * menuItems, markerRanges and lineRanges at the same position, so those must stay in step with the
 * adapter's own item list. The play button carries the item id and the row position as tags, and
 * its clicks go to the fragment's scrollHelper.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.content.Context;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.util.ArrayList;

import model.SelectItem;

public final class CheckableAdapter extends ArrayAdapter<SelectItem> {
    /**
     * Multiplies every colour channel by 0 and adds orange_light, so any icon it tints is drawn
     * solid in that colour and keeps its alpha.
     */
    public final LightingColorFilter tintFilter;
    public final QuranFragment reader;

    public CheckableAdapter(QuranFragment reader, CepMainActivity activity, ArrayList<SelectItem> items) {
        super(activity, R.layout.reading_sura_list_item, items);
        this.reader = reader;
        this.tintFilter = new LightingColorFilter(0, reader.getResources().getColor(R.color.orange_light));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when ListView has no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) reader.activityRef().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.reading_sura_list_item, null);
        }

        if (reader.isTablet) {
            convertView.setBackgroundResource(R.drawable.listselector_tablet);
        }

        CheckedTextView checkedTextView = convertView.findViewById(R.id.textView);
        checkedTextView.setText("" + reader.menuItems.get(position).title);
        convertView.setTag(reader.menuItems.get(position));
        checkedTextView.setChecked(reader.menuItems.get(position).checked);

        TextView textSecond = convertView.findViewById(R.id.txtSura);
        ImageButton btnPlay = convertView.findViewById(R.id.play);
        btnPlay.setColorFilter(tintFilter);
        btnPlay.setTag(R.string.tag_reciter_number, (reader.menuItems.get(position).id));
        btnPlay.setTag(R.string.tag_row_position, position);

        // An exception while reading the range arrays or setting the listener is dropped, and the
        // row is returned with whatever was set before it.
        try {
            if (reader.isPlayingAudio) {
                textSecond.setVisibility(View.VISIBLE);
                if (reader.markerRanges[position][0] > 0) {
                    String percentText = String.format("%.1f", 100.0F * (reader.markerRanges[position][0] / (float) reader.lineRanges[position][0])).concat("%");
                    textSecond.setText(percentText);
                    btnPlay.setVisibility(View.VISIBLE);
                    btnPlay.setImageResource(R.drawable.media_next_small);
                } else {
                    textSecond.setText("");
                    btnPlay.setImageResource(R.drawable.sliding_menu_stop_away_small);
                }
            } else {
                textSecond.setVisibility(View.GONE);
                btnPlay.setImageResource(R.drawable.sliding_menu_stop_away_small);
            }

            btnPlay.setOnClickListener(reader.scrollHelper);
        } catch (Exception e) {
        }

        return convertView;
    }
}
