/*
 * Renders each SoundEntry as a checkable row with a download icon. Built-in rows (kind 0 to 20, or
 * -99) are checked when their kind equals the selected sound's kind. File rows (kind -1) are
 * checked when their path matches, and until the file exists they are disabled and show a
 * clickable download icon. The last checked row drawn is kept in checkedView, which
 * SoundItemClickListener unchecks when a new sound is picked.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public final class SoundListAdapter extends ArrayAdapter<SoundEntry> {
    public final AlertSoundPicker picker;
    /**
     * Holds the most recently drawn checked row; it is replaced, not cleared, when a row draws
     * unchecked.
     */
    public CheckedTextView checkedView;
    /**
     * The same list given to ArrayAdapter, read directly for count and items.
     */
    public final ArrayList rowItems;

    public SoundListAdapter(AlertSoundPicker alertSoundPicker, Context context, ArrayList rowItems) {
        super(context, 0, rowItems);
        this.picker = alertSoundPicker;
        this.rowItems = rowItems;
    }

    @Override
    public final int getCount() {
        return this.rowItems.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) this.picker.context.getSystemService("layout_inflater");
        // A fresh row is inflated on every call and convertView is never reused.
        View rowView = mInflater.inflate(R.layout.sound_list_item, null);
        try {
            SoundEntry entry = (SoundEntry) this.rowItems.get(position);
            if (entry != null) {
                CheckedTextView checkedText = (CheckedTextView) rowView.findViewById(R.id.check_text);
                // Not clickable, so taps reach the list's item click listener rather than toggling
                // the box.
                checkedText.setClickable(false);
                ImageView imageView = (ImageView) rowView.findViewById(R.id.image_icon);
                try {
                    // Drops the ".mp3" extension for display, for example "adhan.mp3" shows as
                    // "adhan"; a null name falls back to the raw value.
                    checkedText.setText(entry.name.replace(".mp3", ""));
                } catch (Exception e) {
                    checkedText.setText(entry.name);
                }
                // True for kinds 21 and up and for negatives other than -99, so kind 5 and -99
                // take the built-in branch while -1 and -98 take this one.
                if (entry.kind >= 21 || (entry.kind <= -1 && entry.kind != -99)) {
                    if (entry.kind == -1) {
                        boolean selected;
                        // An empty selected path never matches, so no file row is checked when a
                        // built-in sound is selected.
                        if (TextUtils.isEmpty(this.picker.selectedSound.path) || !this.picker.selectedSound.path.equals(entry.path)) {
                            selected = false;
                        } else {
                            selected = true;
                        }
                        checkedText.setChecked(selected);
                        if (new File(entry.path).exists()) {
                            imageView.setVisibility(View.GONE);
                            checkedText.setEnabled(true);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            checkedText.setEnabled(false);
                            imageView.setTag(entry);
                            // Tapping the icon starts the download through the picker's shared
                            // handler, with the entry as the view tag.
                            imageView.setOnClickListener(this.picker.selectHandler);
                        }
                    }
                } else {
                    if (this.picker.selectedSound.kind == entry.kind) {
                        checkedText.setChecked(true);
                    } else {
                        checkedText.setChecked(false);
                    }
                    imageView.setVisibility(View.GONE);
                    checkedText.setEnabled(true);
                }
                // This runs for every drawn row, so the checked row drawn last wins.
                if (checkedText.isChecked()) {
                    this.checkedView = checkedText;
                }
            }
        } catch (Exception ex) {
            // Any failure, for example a null selectedSound, replaces the row with a fixed error
            // row.
            rowView = mInflater.inflate(R.layout.sound_list_item, null);
            CheckedTextView checkedText2 = (CheckedTextView) rowView.findViewById(R.id.check_text);
            checkedText2.setText("Invalid mp3 name");
            checkedText2.setClickable(false);
            checkedText2.setChecked(false);
            ((ImageView) rowView.findViewById(R.id.image_icon)).setVisibility(View.GONE);
            ((SoundEntry) this.rowItems.get(position)).kind = -98;
        }
        return rowView;
    }
}
