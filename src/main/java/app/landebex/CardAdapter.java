/*
 * Builds each list row in code as a rounded card holding an icon, a label and a trailing arrow,
 * taken from the LandebexSettings at that position. The constructor only hands the list to
 * ArrayAdapter. getView reads the public items, context, scale and typeface fields instead, so
 * callers must set items, context and scale before the list is shown.
 */
package app.landebex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import java.util.List;

public final class CardAdapter extends ArrayAdapter {

    /**
     * Read by getView for each row and cast to LandebexSettings; it is separate from the list
     * given to the constructor, which is what ArrayAdapter counts.
     */
    public ArrayList items;
    public Context context;

    /**
     * Optional; when null the label keeps the default font.
     */
    public Typeface typeface;

    /**
     * Multiplies every pixel size in getView. With scale 2, the corner radius is 32, the padding
     * 32 and the icon 80 by 80 pixels; left at 0, every size collapses to 0.
     */
    public float scale;

    @SuppressWarnings("unchecked")
    public CardAdapter(Context context, int layoutResourceId, List objects) {
        super(context, layoutResourceId, objects);
    }

    /**
     * A fresh card is built on every call and convertView is never reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CardView cardView = new CardView(context);

        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.cardBackground));
        cardView.setRadius(16 * scale);
        cardView.setCardElevation(1 * scale);
        cardView.setMinimumHeight((int) (scale * 80));
        cardView.setUseCompatPadding(true);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        int padding = (int) (16 * scale);
        linearLayout.setPaddingRelative(padding, padding, padding, padding);

        final AppCompatImageView imageView = new AppCompatImageView(context);
        int width = (int) (40 * scale);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, width);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(((LandebexSettings)items.get(position)).kind);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMarginStart((int) (scale * 20));
        // The weight gives the label the spare row width, which pushes the arrow to the far end.
        textViewParams.weight = 0.5f;
        textView.setLayoutParams(textViewParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The text size is fixed in sp and is not multiplied by scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        textView.setTextColor(context.getResources().getColor(R.color.cardText));
        textView.setText(((LandebexSettings)items.get(position)).label);

        final ImageView forwardbtn = new ImageView(context);
        forwardbtn.setImageResource(R.drawable.ic_arrow_forward_gray_24dp_a);

        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        linearLayout.addView(forwardbtn);
        cardView.addView(linearLayout);

        return cardView;
    }

}
