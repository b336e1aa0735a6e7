/*
 * A click handler that asks its WelmenixMainFragment to show the info dialog.
 */
package app.welmenix.ui;

import android.view.View;

public final class ShowInfoClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public ShowInfoClickListener(WelmenixMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        owner.showInfoDialog();
    }
}
