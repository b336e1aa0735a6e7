/*
 * Turns a list of ReminderConfig entries into rows that show the entry's label next to an icon
 * chosen by its firstIndex. Recycled rows are reused, and each call resets the text color, minimum
 * height and padding before filling in the label and icon.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.landebex.ReminderConfig;

import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.util.ArrayList;

public final class TypeIconAdapter extends ArrayAdapter<ReminderConfig> {

    public final KuranPageFragment owner;

    public TypeIconAdapter(KuranPageFragment owner, CepMainActivity cepMainActivity, ArrayList<ReminderConfig> repeatConfigs) {
        super(cepMainActivity, R.layout.list_item_type_icon, repeatConfigs);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReminderConfig reminderConfig = getItem(position);
        KuranPageFragment fragment = this.owner;
        if (convertView == null) {
            // Inflates only when no recycled row is offered; the same layout is used for every
            // row.
            convertView = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.list_item_type_icon, null);
        }
        TextView textView = convertView.findViewById(R.id.dateText);
        ImageView imageView = convertView.findViewById(R.id.image_icon);
        // Sizes scale with density: at density 2.0 the row gets a 40 px minimum height and 10 px
        // of padding on each side.
        Resources resources = fragment.getResources();
        textView.setTextColor(resources.getColor(R.color.quran_type_icon_text));
        ((ViewGroup) textView.getParent()).setMinimumHeight((int) (fragment.metrics.density * 20));
        ((ViewGroup) textView.getParent()).setPadding((int) (fragment.metrics.density * 5), (int) (fragment.metrics.density * 5), (int) (fragment.metrics.density * 5), (int) (fragment.metrics.density * 5));
        // The label is set on every call, so a recycled row never shows a stale label.
        textView.setText(reminderConfig.label);
        // The index-to-icon table is not in numeric order; for example, 0 maps to type_icon_9 and
        // 1 to type_icon_1. A firstIndex outside 0..11 sets no image, so a recycled row keeps the
        // icon it showed before.
        int firstIndex = reminderConfig.firstIndex;
        if (firstIndex == 0) {
            imageView.setImageResource(R.drawable.type_icon_9);
        } else if (firstIndex == 1) {
            imageView.setImageResource(R.drawable.type_icon_1);
        } else if (firstIndex == 2) {
            imageView.setImageResource(R.drawable.type_icon_5);
        } else if (firstIndex == 3) {
            imageView.setImageResource(R.drawable.type_icon_4);
        } else if (firstIndex == 4) {
            imageView.setImageResource(R.drawable.type_icon_7);
        } else if (firstIndex == 5) {
            imageView.setImageResource(R.drawable.type_icon_3);
        } else if (firstIndex == 6) {
            imageView.setImageResource(R.drawable.type_icon_6);
        } else if (firstIndex == 7) {
            imageView.setImageResource(R.drawable.type_icon_10);
        } else if (firstIndex == 8) {
            imageView.setImageResource(R.drawable.type_icon_2);
        } else if (firstIndex == 9) {
            imageView.setImageResource(R.drawable.type_icon_12);
        } else if (firstIndex == 10) {
            imageView.setImageResource(R.drawable.type_icon_11);
        } else if (firstIndex == 11) {
            imageView.setImageResource(R.drawable.type_icon_8);
        }
        return convertView;
    }
}
