/*
 * Runnable that keeps a reference to a QuizActivity and does nothing when run.
 */
package com.draverio.ezanvakti.social.quiz;

public final class IdleRunnable implements Runnable {
    public final QuizActivity activity;

    public IdleRunnable(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
