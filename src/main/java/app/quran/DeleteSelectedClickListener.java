package app.quran;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Cancels the selected readings in the background. Nothing happens when none is selected.
 */
public final class DeleteSelectedClickListener implements View.OnClickListener {
    public final KhatmFragment fragment;

    public DeleteSelectedClickListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The current list must hold a ReadingAdapter. No adapter throws
        // NullPointerException, and another type throws ClassCastException.
        RecyclerView.Adapter adapter = this.fragment.recyclerView.getAdapter();
        Objects.requireNonNull(adapter);
        ReadingAdapter taskAdapter = (ReadingAdapter) adapter;
        ArrayList items = taskAdapter.items;
        int size = items.size();
        int i = 0;
        int selectedCount = 0;
        while (i < size) {
            Object item = items.get(i);
            i++;
            if (((ReadingItem) item).checked) {
                selectedCount++;
            }
        }
        // With a count of zero, no loading is shown and no task runs.
        if (selectedCount > 0) {
            taskAdapter.fragment.showLoading();
            new CheckAllTask(taskAdapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
        }
    }
}
