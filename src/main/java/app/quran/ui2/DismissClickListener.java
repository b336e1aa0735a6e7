/*
 * On click, dismisses the activity's loading dialog, ignoring any failure such as a missing
 * dialog, and then always shows the page details.
 */
package app.quran.ui2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final KuranPageFragment fragment;

    public DismissClickListener(KuranPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.getClass();
        try {
            fragment.activityRef().loadingDialog.dismiss();
        } catch (Exception unused) {
        }
        fragment.showPageDetails();
    }
}
