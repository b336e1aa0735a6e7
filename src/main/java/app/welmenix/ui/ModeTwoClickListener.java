/*
 * Opens BeadsFragment through the menu fragment's host, passing 32 and the color #41A8E8 to
 * showFragment.
 */
package app.welmenix.ui;

import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.FragmentHost;

public final class ModeTwoClickListener implements View.OnClickListener {
    public final WelmenixMenuFragment owner;
    public ModeTwoClickListener(WelmenixMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // owner.activity is assigned in onActivityCreated before this listener is registered, so
        // it is already set when a click arrives.
        FragmentHost act = owner.activity;
        BeadsFragment fragment = new BeadsFragment();
        act.showFragment(fragment, 32, Color.parseColor("#41A8E8"));
    }
}
