/*
 * Opens the wallpaper view for a tapped thumbnail. It stores the item's id and the adapter's whole
 * list on the hosting MultimediaActivity, then shows a new WallpaperFragment built with the
 * adapter's offline flag.
 */
package app.multimedia.ui;

import android.view.View;

import app.melody.ContentItem;
import app.melody.WallpaperFragment;

import com.draverio.ezanvakti.multimedia.MultimediaActivity;

import java.util.ArrayList;

public final class ThumbnailClickListener implements View.OnClickListener {
    public final ThumbAdapter adapter;
    public final int position;

    public ThumbnailClickListener(ThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ArrayList arrayList = adapter.items;
        // The adapter's context must be a MultimediaActivity, or the cast throws.
        MultimediaActivity multimediaActivity = (MultimediaActivity) adapter.context;
        // The position was fixed at bind time, so it indexes the list as it stood then.
        multimediaActivity.contentId = ((ContentItem) arrayList.get(position)).id;
        multimediaActivity.items = arrayList;
        WallpaperFragment wallpaperFragment = new WallpaperFragment(adapter.offlineMode);
        multimediaActivity.showFragment(wallpaperFragment);
    }
}
