/*
 * Supplies option rows for one record, each a label with an image on the right. Row 0 shows a redo
 * icon, and a click on its image or its text opens the fragment's day picker for that record.
 * Other rows start with no image. A row whose position equals the record's period (1, 2 or 3) is
 * then given a tick. Every call inflates a new row and ignores convertView.
 */
package app.amel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.util.ArrayList;

public final class OptionAdapter extends BaseAdapter {

    public OptionAdapter(AmelFragment owner, FragmentActivity fragmentActivity, ArrayList items, AmelRecord entry) {
        this.owner = owner;
        this.context = fragmentActivity;
        this.items = items;
        this.entry = entry;
    }

    public final AmelFragment owner;
    public final Context context;
    public final ArrayList items;
    public final AmelRecord entry;

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_row_right_img, (ViewGroup) null);
        ImageView imageView = view.findViewById(R.id.imageView1);
        EzanTextView textView = view.findViewById(android.R.id.text1);

        if (position == 0) {
            imageView.setImageResource(R.drawable.redo_blk);
            imageView.setOnClickListener(new FirstItemClickListener(this));
            textView.setOnClickListener(new FirstItemTextClickListener(this));
        } else {
            try {
                imageView.setImageBitmap((Bitmap) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Example: period 2 ticks only row 2. Period 0 matches nothing here, so row 0 keeps its
        // redo icon.
        if ((entry.period == 1 && position == 1) || (entry.period == 2 && position == 2)) {
            imageView.setImageResource(R.drawable.tick_mark);
        }

        if (entry.period == 3 && position == 3) {
            imageView.setImageResource(R.drawable.tick_mark);
        }

        // Items are cast to CharSequence, so a list of any other element type throws
        // ClassCastException here.
        textView.setText((CharSequence) items.get(position));
        return view;
    }
}
