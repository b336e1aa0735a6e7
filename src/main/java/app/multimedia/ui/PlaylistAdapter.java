/*
 * Lists a playlist's videos in a RecyclerView, loading them lazily on first bind. While items is
 * null the adapter shows one loading row and starts a PlaylistLoader thread; the loader fills
 * items and, through RefreshHandler, triggers notifyDataSetChanged, after which rows bind
 * thumbnails and titles. Each row wires thumbnail and menu button to a MenuClickListener, forwards
 * row clicks to the thumbnail, and in TV mode adds focus scaling.
 */
package app.multimedia.ui;

import android.util.TypedValue;
import android.app.UiModeManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.R;

import java.util.ArrayList;

import app.melody.ContentRepository;
import app.melody.VideoItem;

import org.apache.commons.io.LayoutAndStringHelpers;

public final class PlaylistAdapter extends RecyclerView.Adapter {
    public boolean compact;
    public Context context;
    /**
     * Null means not yet loaded; the loader thread replaces it with a list that may be empty.
     */
    public ArrayList items;
    /**
     * Set when the loader starts so repeated binds during the wait start no second thread.
     */
    public boolean loading;
    public String playlistId;
    public RefreshHandler refreshHandler;
    public ContentRepository source;
    public boolean tvMode;

    public PlaylistAdapter(FragmentActivity fragmentActivity, String playlistId, ContentRepository source, ArrayList items) {
        this.items = null;
        this.loading = false;
        this.compact = false;
        this.tvMode = false;
        this.refreshHandler = new RefreshHandler(this);
        this.playlistId = playlistId;
        this.context = fragmentActivity;
        this.source = source;
        this.items = items;
        // If the service is unavailable, tvMode stays false.
        UiModeManager uiModeManager = (UiModeManager) fragmentActivity.getSystemService("uimode");
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == 4) {
            this.tvMode = true;
        }
    }

    /**
     * Leaves every field at its Java default, including a null context, items and refreshHandler.
     */
    public PlaylistAdapter() {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList arrayList = this.items;
        // One slot is reported while unloaded so the single loading row appears.
        if (arrayList == null) {
            return 1;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Every position shares one view type: 0 while loading, 1 once items exist.
        return this.items == null ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only the first bind of the unloaded adapter starts the background load.
        if (this.items == null && !this.loading) {
            this.loading = true;
            new Thread(new PlaylistLoader(this)).start();
        }
        // The loading row has nothing to bind.
        if (viewHolder.getItemViewType() != 1) {
            return;
        }
        PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
        ImageView imageView = holder.thumbnail;
        // The listener reveals the menu button only after the thumbnail loads.
        Glide.with(imageView).load(((VideoItem) this.items.get(position)).thumbnailUrl).listener(new ImageLoadListener(holder)).into(imageView);
        TextView textView = holder.title;
        textView.setTag(holder);
        textView.setText(((VideoItem) this.items.get(position)).title);
        // One listener, holding this position, serves both the menu button and the thumbnail.
        MenuClickListener menuClickListener = new MenuClickListener(this, position);
        holder.menuButton.setOnClickListener(menuClickListener);
        imageView.setOnClickListener(menuClickListener);
        ForwardClickListener forwardClickListener = new ForwardClickListener(holder);
        View view = holder.itemView;
        // A tap anywhere on the row reaches the thumbnail's menu listener through the forwarder.
        view.setOnClickListener(forwardClickListener);
        // Compact rows show the title at 11sp and fix the thumbnail width at 200dp converted to
        // pixels.
        if (this.compact) {
            textView.setText(((VideoItem) this.items.get(position)).title);
            textView.setVisibility(View.VISIBLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            float density = this.context.getResources().getDisplayMetrics().density;
            // Density is multiplied before truncating. Density 2.75 gives 550 px.
            imageView.getLayoutParams().width = (int) (density * 200);
        }
        if (this.tvMode) {
            // Focus changes scale and fade the row, matching the 0.9 starting alpha set in
            // onCreateViewHolder.
            view.setOnFocusChangeListener(new FocusScaleListener());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument RecyclerView passes is the view type, unused here; the choice
        // follows items directly.
        if (this.items == null) {
            return new LoadingViewHolder(LayoutAndStringHelpers.inflate(viewGroup, R.layout.loading_item, null, false));
        }
        View view = LayoutAndStringHelpers.inflate(viewGroup, R.layout.playlist_thumbnail_item, null, false);
        PlaylistViewHolder holder = new PlaylistViewHolder(view);
        // TV rows must take focus for D-pad navigation and start dimmed until focused.
        if (this.tvMode) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setAlpha(0.9f);
        }
        holder.itemView = view;
        holder.thumbnail = view.findViewById(R.id.photo);
        holder.title = (TextView) view.findViewById(R.id.playlistTitle);
        holder.menuButton = view.findViewById(R.id.playlistMoreButton);
        // The menu button starts half transparent.
        holder.menuButton.setAlpha(0.5f);
        return holder;
    }
}
