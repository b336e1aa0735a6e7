/*
 * An OnCompleteListener that, when the task finishes, passes the task to
 * HolderActivity.handleReviewResult together with the stored activity and null as the middle
 * argument.
 */
package com.draverio.ezanvakti;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.tasks.OnCompleteListener;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final HolderActivity holderActivity;
    public ReviewManager reviewManager;

    public ReviewCompleteListener(HolderActivity holderActivity, ReviewManager reviewManager) {
        this.holderActivity = holderActivity;
    }

    @Override
    public final void onComplete(Task task) {
        HolderActivity.handleReviewResult(holderActivity, null, task);
    }
}
