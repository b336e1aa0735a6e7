/*
 * Saves the chosen counter mode to the preference "istesbihmode" and sets tesbihMode. It shows or
 * hides the poweredby view in infoDialog, then rebuilds the fragment's views.
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.StringHelper;

public final class TesbihModeListener implements RadioGroup.OnCheckedChangeListener {

    public final WelmenixMainFragment settingsFragment;

    public TesbihModeListener(WelmenixMainFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        WelmenixMainFragment fragment = this.settingsFragment;
        // Each radio brings its own mode: radiotesbih the beads, the other the arc counter.
        if (checkedId != R.id.radiotesbih) {
            StringHelper.putBooleanApply(fragment.prefs, "istesbihmode", false);
            fragment.tesbihMode = false;
            // Leaving bead mode detaches the pager callback and clears its adapter; the bead
            // branch sets neither back here.
            fragment.pager.unregisterOnPageChangeCallback(fragment.pageCallback);
            fragment.pager.setAdapter(null);
            fragment.infoDialog.findViewById(R.id.poweredby).setVisibility(View.GONE);
        } else {
            StringHelper.putBooleanApply(fragment.prefs, "istesbihmode", true);
            fragment.tesbihMode = true;
            fragment.infoDialog.findViewById(R.id.poweredby).setVisibility(View.VISIBLE);
        }
        // Runs after the flag changes, so initViews reads the new tesbihMode.
        fragment.initViews();
    }
}
