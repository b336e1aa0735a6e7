package app.quran;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

/**
 * Takes the tapped item when its score is below 2 and releases it when the score is 2; any higher
 * score does nothing.
 */
public final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    public final KhatmFragment f;

    public ItemClickListener2(KhatmFragment f) {
        this.f = f;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        this.f.selectedItem = this.f.items.get(position);
        // The list position is kept so the background task can update that same item.
        this.f.pendingPage = position;

        if (this.f.items.get(position).score < 2) {
            this.f.showProgress();
            new SubmitTask(this.f).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else if (this.f.items.get(position).score == 2) {
            this.f.showProgress();
            new ResetTask(this.f).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }
}
