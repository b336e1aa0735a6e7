/*
 * Opens WelmenixMainFragment through the menu fragment's host, passing 31 and the color #41A8E8 to
 * showFragment.
 */
package app.welmenix.ui;

import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.FragmentHost;

public final class ModeOneClickListener implements View.OnClickListener {
    public final WelmenixMenuFragment owner;
    public ModeOneClickListener(WelmenixMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // owner.activity is assigned in onActivityCreated before this listener is registered, so
        // it is already set when a click arrives.
        FragmentHost act = owner.activity;
        WelmenixMainFragment fragment = new WelmenixMainFragment();
        act.showFragment(fragment, 31, Color.parseColor("#41A8E8"));
    }
}
