/*
 * Shows a grid of image thumbnails for content items and opens a wallpaper view on tap. Each row
 * reuses the playlist row layout with title and menu hidden and the image set to a fixed width.
 * Binding builds a thumbnail URL from the item id, offline or online; in tall layout online,
 * positions 1 and 2 of each group of four load a taller image. Taps go to ThumbnailClickListener,
 * which passes the whole list to the activity.
 */
package app.multimedia.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.StringHelper;

import app.melody.ContentItem;
import app.util5.AppUtils;

import java.util.ArrayList;

import org.apache.commons.io.LayoutAndStringHelpers;

public final class ThumbAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final boolean offlineMode;
    /**
     * Width in pixels applied to each thumbnail; height follows the image.
     */
    public final int thumbWidth;
    /**
     * Selects tall thumbnails in two of every four columns and turns off card compat padding.
     */
    public final boolean tallLayout;

    public ThumbAdapter(FragmentActivity fragmentActivity, ArrayList items, int thumbWidth, boolean tallLayout, boolean offlineMode) {
        this.items = items;
        this.context = fragmentActivity;
        this.thumbWidth = thumbWidth;
        this.tallLayout = tallLayout;
        this.offlineMode = offlineMode;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbViewHolder holder = (ThumbViewHolder) viewHolder;
        ImageView thumbnail = holder.thumbnail;
        thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        boolean useTallThumb = false;
        // Position 5 gives column 1, tall suffix "_160x284"; position 7 gives column 3, suffix
        // "_tb".
        int column = position % 4;
        String suffix = "_tb";
        if (this.tallLayout) {
            if (column != 1) {
                if (column == 2) {
                    useTallThumb = true;
                }
            } else {
                useTallThumb = true;
            }
            if (useTallThumb) {
                suffix = "_160x284";
            }
        }
        ArrayList arrayList = items;
        // A null item clears the recycled holder's image and click listener.
        if (arrayList.get(position) == null) {
            Glide.with(thumbnail).clear(thumbnail);
            thumbnail.setImageDrawable(null);
            thumbnail.setOnClickListener(null);
            return;
        }
        // Offline URLs use the encoded path and ignore the suffix; online, id 42 at column 0 gives
        // base + "/thumbnails/42_tb.jpg".
        String url = offlineMode ? StringHelper.appendIntAndString(new StringBuilder().append(AppUtils.getEncodedMediaUrl()).append(AppUtils.getEncodedPath()), ((ContentItem) arrayList.get(position)).id, ".jpg") : AppUtils.getEncodedMediaUrl() + "/thumbnails/" + ((ContentItem) arrayList.get(position)).id + suffix + ".jpg";
        ImageView imageView = holder.thumbnail;
        Glide.with(imageView).load(url).into(imageView);
        holder.title.setTag(holder);
        // The listener captures this bind's position.
        imageView.setOnClickListener(new ThumbnailClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutAndStringHelpers.inflate(viewGroup, R.layout.playlist_thumbnail_item, null, false);
        ThumbViewHolder holder = new ThumbViewHolder(view);
        holder.itemView = view;
        holder.thumbnail = view.findViewById(R.id.photo);
        ImageView imageView = holder.thumbnail;
        // With adjustViewBounds the wrapped height keeps the image's aspect ratio at the fixed
        // width.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        ((CardView) imageView.getParent()).setUseCompatPadding(!tallLayout);
        holder.title = (TextView) view.findViewById(R.id.playlistTitle);
        // Title and menu button are hidden; only the image shows.
        holder.title.setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.playlistMoreButton)).setVisibility(View.GONE);
        return holder;
    }
}
