/*
 * Builds each row of the welmenix list from a TextHolder: formatted totals, a percentage and a
 * bead icon picked by progress. The inner row layout carries the item as its tag and the
 * fragment's menuListener as its click handler, so that listener can tell which item was tapped.
 */
package app.welmenix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.landebex.TextHolder;

import com.draverio.ezanvakti.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public final class ProgressListAdapter extends ArrayAdapter {

    public final BeadsFragment owner;
    public final ArrayList items;

    public ProgressListAdapter(BeadsFragment fragment, FragmentActivity activity, ArrayList list) {
        super(activity, R.layout.tab_item_1, list);
        owner = fragment;
        items = list;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        Context context = owner.getHostActivity();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tab_item_1, null);
        TextHolder item = (TextHolder) items.get(position);

        if (item != null) {
            TextView totalText = view.findViewById(R.id.titleText);
            // top is shown as the target with the label after it, top minus right as the amount
            // left, and gravity and bottom as plain numbers.
            totalText.setText(NumberFormat.getIntegerInstance().format(item.top) + " " + item.label);
            TextView peopleText = view.findViewById(R.id.peopleText);
            peopleText.setText(NumberFormat.getIntegerInstance().format(item.gravity));
            TextView remainingText = view.findViewById(R.id.infoText);
            remainingText.setText(NumberFormat.getIntegerInstance().format(item.top - item.right));
            TextView focusLabel = view.findViewById(R.id.focusLabel);
            focusLabel.setText(NumberFormat.getIntegerInstance().format(item.bottom));
            // Integer division truncates the percentage: 473 of a top of 1000 gives 47.
            int rawPercent = item.right * 100 / item.top;
            TextView percentText = view.findViewById(R.id.percentText2);
            percentText.setText("%" + NumberFormat.getIntegerInstance().format(rawPercent));

            LinearLayout row = view.findViewById(R.id.hatim_yazi);
            row.setOnClickListener(owner.menuListener);

            // one bead icon per 5 percent of progress
            int idx = rawPercent / 5;
            ImageView icon = view.findViewById(R.id.imageView1);
            // For 47 percent, idx is 9 and picks beadIcons[9]. A negative idx maps to slot 0, and
            // an idx past the end of the array throws and falls back to the plain circle icon.
            try {
                int normalized = idx + 1;
                icon.setImageResource(BeadsFragment.beadIcons[normalized < 1 ? 0 : idx]);
            } catch (ArrayIndexOutOfBoundsException ignored) {
                icon.setImageResource(R.drawable.ic_brightness_1_white_24dp);
            }

            row.setTag(item);
        }

        // The outer view gets the same tag, which is null when the item is null.
        view.setTag(item);
        return view;
    }
}
