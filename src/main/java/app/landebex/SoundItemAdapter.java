/*
 * Supplies list rows for SoundItem entries, each drawn in code as a rounded card holding a 40 dp
 * icon beside a 20 sp name. Sizes are dp values multiplied by density and truncated to pixels. The
 * constructor passes the list only to ArrayAdapter, so items, context, typeface and density must
 * be assigned before the first getView.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.util.TypedValue;
import android.view.Gravity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

public final class SoundItemAdapter extends ArrayAdapter {

  /**
   * The list getView actually reads; it must hold SoundItem objects.
   */
  public ArrayList items;
  public Context   context;
  public Typeface  typeface;
  /**
   * Pixels per dp; if left at 0, every dp size becomes 0 px.
   */
  public float     density;

  @Override
  public final View getView(final int i, final View view, final ViewGroup viewGroup) {
    ArrayList arrayList = this.items;
    CardView cardView = new CardView(this.context);
    cardView.setCardBackgroundColor(this.context.getResources().getColor(R.color.melody_background));
    cardView.setRadius(16.0F * this.density);
    cardView.setCardElevation(1.0F * this.density);
    // The product is truncated, so at 2.75 this gives 80 × 2.75 = 220 px.
    cardView.setMinimumHeight((int)(80.0F * this.density));
    cardView.setUseCompatPadding(true);
    LinearLayout linearLayout = new LinearLayout(this.context);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // Here the product is truncated too: 16 × 2.75 = 44 px.
    int padding = (int)(16.0F * this.density);
    linearLayout.setPaddingRelative(padding, padding, padding, padding);
    AppCompatImageView iconView = new AppCompatImageView(this.context);
    // At density 2.75 the icon is 40 × 2.75 = 110 px square.
    iconView.setLayoutParams(new LinearLayout.LayoutParams((int)(this.density * 40.0F), (int)(this.density * 40.0F)));
    iconView.setScaleType(ImageView.ScaleType.FIT_XY);

    // Any exception while setting the icon is ignored, leaving the icon empty while the row still
    // renders.
    try {
      iconView.setImageResource( ((SoundItem)arrayList.get(i)).iconRes);
    } catch (Exception e) {
    }

    TextView nameView = new TextView(this.context);
    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // The product is truncated too: 20 × 2.75 = 55 px.
    params.setMarginStart((int)(20.0F * this.density));
    nameView.setLayoutParams(params);
    nameView.setGravity(Gravity.CENTER_VERTICAL);
    nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
    // Without a typeface the TextView keeps its default font.
    if (this.typeface != null) nameView.setTypeface(this.typeface);
    nameView.setTextColor(this.context.getResources().getColor(R.color.melody_text));
    nameView.setText( ((SoundItem)arrayList.get(i)).name);
    linearLayout.addView(iconView);
    linearLayout.addView(nameView);
    cardView.addView(linearLayout);
    return cardView;
  }

  public SoundItemAdapter(Context context, int resource, List items) {
    super(context, resource, items);
  }
}
