/*
 * Shows a list of labels and ticks each of rows 0 to 6 whose index digit occurs in the record's
 * weekDays string. items, context and entry are public fields that no constructor sets, so they
 * must be assigned before the list asks for a view. A null entry or null weekDays makes getView
 * throw NullPointerException. Each call inflates a new row and ignores convertView.
 */
package app.amel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.util.ArrayList;

public final class WeekdayAdapter extends BaseAdapter {

    public ArrayList items;
    public Context context;
    public AmelRecord entry;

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
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_row_right_img, (ViewGroup) null);
        ImageView imageView = view.findViewById(R.id.imageView1);
        EzanTextView textView = view.findViewById(android.R.id.text1);
        // Items are cast to CharSequence, so the list must hold text.
        textView.setText((CharSequence) this.items.get(position));

        // Each case tests whether its digit occurs anywhere in weekDays, which works for
        // single-digit day indexes. For example, ",2,5" ticks rows 2 and 5 and clears the image on
        // the other rows up to 6.
        switch (position) {
            case 0: {
                if (this.entry.weekDays.contains("0")) {
                    imageView.setImageResource(R.drawable.tick_mark);
                } else {
                    imageView.setImageBitmap((Bitmap) null);
                }
                break;
            }
            case 1: {
                if (this.entry.weekDays.contains("1")) {
                    imageView.setImageResource(R.drawable.tick_mark);
                } else {
                    imageView.setImageBitmap((Bitmap) null);
                }
                break;
            }
            case 2: {
                if (this.entry.weekDays.contains("2")) {
                    imageView.setImageResource(R.drawable.tick_mark);
                } else {
                    imageView.setImageBitmap((Bitmap) null);
                }
                break;
            }
            case 3: {
                if (this.entry.weekDays.contains("3")) {
                    imageView.setImageResource(R.drawable.tick_mark);
                } else {
                    imageView.setImageBitmap((Bitmap) null);
                }
                break;
            }
            case 4: {
                if (this.entry.weekDays.contains("4")) {
                    imageView.setImageResource(R.drawable.tick_mark);
                } else {
                    imageView.setImageBitmap((Bitmap) null);
                }
                break;
            }
            case 5: {
                if (this.entry.weekDays.contains("5")) {
                    imageView.setImageResource(R.drawable.tick_mark);
                } else {
                    imageView.setImageBitmap((Bitmap) null);
                }
                break;
            }
            case 6: {
                if (this.entry.weekDays.contains("6")) {
                    imageView.setImageResource(R.drawable.tick_mark);
                } else {
                    imageView.setImageBitmap((Bitmap) null);
                }
                break;
            }
            // Positions above 6 keep whatever image the inflated layout gives them.
            default: {
                break;
            }
        }

        return view;
    }
}
