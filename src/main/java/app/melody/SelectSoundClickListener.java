/*
 * Starts downloading a melody chosen from the list. It clears the favorite and selected flags on
 * every item, then stops and rewinds the shared player. It records the tapped item as
 * adapter.currentItem with showMenu set, shows the host activity's progress indicator and runs
 * MelodyDownloadTask on the AsyncTask thread pool with the item id.
 */
package app.melody;

import android.os.AsyncTask;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.util.List;

public final class SelectSoundClickListener implements View.OnClickListener {
    public final MelodyAdapter adapter;
    public final int position;

    public SelectSoundClickListener(MelodyAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;
        MelodyAdapter adapter;
        List items;
        while(true) {
            adapter = this.adapter;
            items = adapter.items;
            if(index >= items.size()) {
                break;
            }

            ((ContentItem)items.get(index)).setFavorite(Boolean.FALSE);
            ((ContentItem)items.get(index)).selected = false;
            ++index;
        }

        SimpleExoPlayer player = adapter.player;
        player.stop();
        player.seekToDefaultPosition();
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        adapter.currentItem = (ContentItem)items.get(this.position);
        adapter.showMenu = true;
        // adapter.context must be a BasePlusActivity, or this cast throws ClassCastException.
        BasePlusActivity activity = (BasePlusActivity)adapter.context;
        activity.showProgress();
        new MelodyDownloadTask(adapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] {adapter.currentItem.id});
    }
}
