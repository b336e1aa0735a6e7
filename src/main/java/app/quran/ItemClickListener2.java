/*
 * Turns a tap in the task list into a take or a cancel request, after storing the tapped item and
 * its index on the fragment for the started task to read.
 */
package app.quran;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    public final KhatmFragment fragment;

    public ItemClickListener2(KhatmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        this.fragment.selectedItem = this.fragment.items.get(position);
        this.fragment.pendingPage = position;

        // A score below 2 starts a take and a score of exactly 2 starts a cancel; any higher score
        // is ignored.
        if (this.fragment.items.get(position).score < 2) {
            this.fragment.showProgress();
            new SubmitTask(this.fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else if (this.fragment.items.get(position).score == 2) {
            this.fragment.showProgress();
            new ResetTask(this.fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }
}
