package app.quran.ui2;

import android.view.View;

/**
 * Dismisses the loading dialog, ignoring any failure, and then always shows the page details.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final KuranPageFragment fragment;

    public DismissClickListener(KuranPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KuranPageFragment fragment2 = this.fragment;
        fragment2.getClass();
        try {
            fragment2.activityRef().loadingDialog.dismiss();
        } catch (Exception unused) {
        }
        fragment2.showPageDetails();
    }
}
