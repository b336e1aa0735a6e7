/*
 * Callback whose onDone asks the fragment's hosting activity to refresh, through
 * onRefreshRequested on the result of activityRef().
 */
package app.quran.ui2;

import app.landebex.Callback;

public final class ActivityCallback implements Callback {
    public final KuranPageFragment fragment;

    public ActivityCallback(KuranPageFragment kuranPageFragment) {
        this.fragment = kuranPageFragment;
    }

    @Override
    public final void onDone() {
        this.fragment.activityRef().onRefreshRequested();
    }
}
