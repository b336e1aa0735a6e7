package app.welmenix.ui;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public ActionClickListener2(WelmenixMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Opens the fragment's info dialog. The clicked view is not used.
        owner.showInfoDialog();
    }
}
