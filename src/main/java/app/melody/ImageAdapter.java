/*
 * Binds each filtered item to a grid cell that loads its JPEG by id with Glide and opens the
 * wallpaper screen on click. The view type decides whether a real cell or a blank placeholder is
 * created, and onBindViewHolder skips the placeholder.
 */
package app.melody;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util5.AppUtils;

import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.R;

/**
 * Grid adapter over fragment.filteredItems. Only view type 0, meaning items with id above 0, gets
 * a full holder and is bound; other types get an empty holder.
 */
public final class ImageAdapter extends RecyclerView.Adapter {
    public final HikmetFragment fragment;

    public ImageAdapter(HikmetFragment fragment) {
        this.fragment = fragment;
        int columnCount = this.fragment.getResources().getConfiguration().screenWidthDp / 150;
        int itemWidth = (this.fragment.getResources().getConfiguration().screenWidthDp - (columnCount + 1) * 10) / columnCount;
        float density = this.fragment.displayMetrics.density;
    }

    @Override
    public final int getItemCount() {
        // Reads the fragment's current filteredItems, which must be set before the adapter is
        // attached.
        return this.fragment.filteredItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != 0) {
            return;
        }
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // The URL is the image host, the image path, the id and .jpg, so id 42 ends in 42.jpg.
        Glide.with(this.fragment.getHostActivity()).load(AppUtils.getImageHost() + AppUtils.getImagePath() + ((ContentItem) this.fragment.filteredItems.get(position)).id + ".jpg").into(imageHolder.image);
        // A new listener is made on each bind and holds the bound position.
        imageHolder.itemView.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = org.apache.commons.io.LayoutAndStringHelpers.inflate(parent, R.layout.image_item, null, false);
            ImageViewHolder viewHolder = new ImageViewHolder(itemView);

            viewHolder.image = itemView.findViewById(R.id.objectImage);

            TextView titleView = itemView.findViewById(R.id.text1);
            titleView.setBackgroundColor(0);
            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            // A -40 dp top margin pulls the emptied title up over the image; density 2 gives -80
            // px.
            textParams.topMargin = (int) (-40.0F * fragment.displayMetrics.density);
            titleView.setText("");

            // The replacement params give the cell full width and a height taken from its content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));

            return viewHolder;
        }

        // Placeholder for items with a non-positive id; onBindViewHolder returns before touching
        // it.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public final int getItemViewType(int position) {
        // Items with a non-positive id get type 99, which onCreateViewHolder builds as an empty view.
        return ((ContentItem) fragment.filteredItems.get(position)).id > 0 ? 0 : 99;
    }
}
