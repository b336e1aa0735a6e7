/*
 * Confirming the reset zeroes both counts of the selected welmenix, redraws the counter texts and
 * progress arc, and closes the dialog, ignoring any failure to dismiss.
 */
package app.welmenix.ui;

public final class ResetClickListener implements android.content.DialogInterface.OnClickListener {

    public final WelmenixMainFragment owner;

    public ResetClickListener(WelmenixMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        WelmenixMainFragment fragment = owner;
        // With no welmenix selected, this returns without dismissing the dialog.
        if (fragment.currentWelmenix == null) return;
        // Both counts are cleared, so the global total restarts along with the current one.
        fragment.currentWelmenix.setCurrentCount(0);
        fragment.currentWelmenix.setGlobalCount(0);
        fragment.refreshCounterViews();
        fragment.progressArc.setProgress(0);
        try { dialog.dismiss(); } catch (Exception ignored) {}
    }
}
