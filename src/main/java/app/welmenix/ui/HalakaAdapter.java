/*
 * Feeds the horizontal halaka list of HalakaFragment, one row per entry of the fragment's halakas
 * array. Each row has an icon fetched over the network. While the entry's audio file is absent,
 * the row looks dim and shows a badge. A small dot appears under the entry whose number equals
 * selectedIndex. Rows are built in code rather than inflated. Adapter positions count from 0,
 * while file names and selectedIndex count from 1. Taps go to HalakaClickListener; long presses on
 * downloaded entries go to HalakaLongClickListener.
 */
package app.welmenix.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.AppUtils;

import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.CircleImageView;
import com.draverio.ezanvakti.welmenix.util.OnlineHalaka;

import java.io.File;

public final class HalakaAdapter extends RecyclerView.Adapter {

    public final HalakaFragment fragment;

    public HalakaAdapter(HalakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        OnlineHalaka[] halakas = fragment.halakas;
        // A null array gives an empty list rather than an exception.
        if (halakas == null) return 0;
        return halakas.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Files are numbered from 1, so position 0 maps to halaka1.mp3.
        int halakaNum = position + 1;

        // Only the mp3 is checked here, whereas selectHalaka also needs the json and png files
        // before it selects an entry.
        if (new File(fragment.getHostActivity().getFilesDir() + "/halaka/halaka" + halakaNum + ".mp3").exists()) {
            itemHolder.iconView.setAlpha(1.0f);
            // Only downloaded entries get the long-press delete dialog. The else branch clears the
            // listener because a recycled holder may still carry one from an earlier bind.
            itemHolder.iconView.setOnLongClickListener(new HalakaLongClickListener(this, position));
            itemHolder.badgeView.setVisibility(View.GONE);
        } else {
            itemHolder.badgeView.setVisibility(View.VISIBLE);
            itemHolder.iconView.setAlpha(0.3f);
            itemHolder.iconView.setOnLongClickListener(null);
        }

        // The icon URL is the encoded download base, then /halaka/, then the entry's icon name.
        Glide.with(itemHolder.iconView)
                .load(AppUtils.getEncodedDownloadUrl() + "/halaka/" + fragment.halakas[position].getIcon())
                .into(itemHolder.iconView);

        itemHolder.iconView.setOnClickListener(new HalakaClickListener(this, position));

        // INVISIBLE rather than GONE keeps the dot's space, so every row keeps the same height.
        if (fragment.selectedIndex == halakaNum) {
            itemHolder.thumbView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.thumbView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every size below is a dp value times the screen density; at density 2.0 the card is 100
        // px square.
        RelativeLayout root = new RelativeLayout(fragment.getHostActivity());
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CardView cardView = new CardView(fragment.getHostActivity());
        // A radius of half the 50 dp side turns the card into a circle.
        cardView.setRadius(25.0f * fragment.getHostActivity().getResources().getDisplayMetrics().density);
        cardView.setUseCompatPadding(true);
        cardView.setCardElevation(1.0f * fragment.getHostActivity().getResources().getDisplayMetrics().density);
        cardView.setForegroundGravity(17);

        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(
                (int) (50.0f * fragment.getHostActivity().getResources().getDisplayMetrics().density),
                (int) (50.0f * fragment.getHostActivity().getResources().getDisplayMetrics().density));
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cardView.setLayoutParams(cardParams);

        ImageView imageView = new ImageView(fragment.getHostActivity());
        imageView.setId(R.id.halakaimageviewitem);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // This later call overrides the true set above, so the card ends up without compat
        // padding.
        cardView.setUseCompatPadding(false);
        cardView.addView(imageView);
        root.addView(cardView);

        CircleImageView thumb = new CircleImageView(fragment.getHostActivity());
        thumb.setId(R.id.halakaimageviewitemthumb);
        thumb.setBackgroundColor(fragment.getResources().getColor(R.color.halaka_thumb_bg));
        thumb.setVisibility(View.INVISIBLE);

        // The thumb is a 5 dp dot at the bottom centre, below the card.
        RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(
                (int) (5.0f * fragment.getHostActivity().getResources().getDisplayMetrics().density),
                (int) (5.0f * fragment.getHostActivity().getResources().getDisplayMetrics().density));
        thumbParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        thumbParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        thumb.setLayoutParams(thumbParams);

        imageView.setElevation(2.0f);
        thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        root.addView(thumb);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView badge = new ImageView(fragment.getHostActivity());
        badge.setId(R.id.imageView1);
        badge.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        badge.setImageResource(R.drawable.halaka_badge_downloaded);

        // The badge is 20 dp square, 10 dp below the top and centred, so it sits over the card.
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
                (int) (20.0f * fragment.getHostActivity().getResources().getDisplayMetrics().density),
                (int) (20.0f * fragment.getHostActivity().getResources().getDisplayMetrics().density));
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        badgeParams.topMargin = (int) (10.0f * fragment.getHostActivity().getResources().getDisplayMetrics().density);
        badgeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        badge.setLayoutParams(badgeParams);
        // One plus the density always exceeds the card's elevation of one times the density, so
        // the badge draws above the card.
        badge.setElevation(1.0f + fragment.getHostActivity().getResources().getDisplayMetrics().density);

        root.addView(badge);

        ItemViewHolder holder = new ItemViewHolder(root);
        // The ids set above let the holder find its three views; each id is used once within the
        // row.
        holder.iconView = root.findViewById(R.id.halakaimageviewitem);
        holder.thumbView = root.findViewById(R.id.halakaimageviewitemthumb);
        holder.badgeView = root.findViewById(R.id.imageView1);
        return holder;
    }
}
