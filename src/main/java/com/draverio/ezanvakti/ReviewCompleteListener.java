package com.draverio.ezanvakti;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.b_2;

import tasks.CompletionListener;

/**
 * Completion listener that passes the finished task to HolderActivity.handleReviewResult for
 * holderActivity.
 */
public final class ReviewCompleteListener implements CompletionListener {
    public final HolderActivity holderActivity;
    public b_2 reviewManager;

    public ReviewCompleteListener(HolderActivity ha, b_2 rm) {
        this.holderActivity = ha;
    }

    @Override
    public final void onComplete(Task task) {
        HolderActivity.handleReviewResult(holderActivity, null, task);
    }
}
