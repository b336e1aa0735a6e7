package tasks;

import com.draverio.ezanvakti.HolderActivity;

import work.PendingTask;

/** Builds the task of HolderActivity.startTask: it opens the task argument (a link) in a tab. */
public final class TaskFactory {
    public static PendingTask create(HolderActivity activity) {
        return () -> activity.openCustomTab(activity.taskArgument);
    }
}
