/*
 * Handles the accept button on the wizard's permission step. When the consent box is ticked, it
 * records the installed version code and reloads the application's menu items. It then copies the
 * saved "local" id into the wizard and moves on to the location step. If the box is not ticked, it
 * marks the box with an error and stays on this step.
 */
package app.citysearch;

import android.content.pm.PackageManager;
import android.view.View;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.wizard.WizardActivity;

public final class AcceptClickListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public AcceptClickListener(PermissionFragment permissionfragment) {
        fragment = permissionfragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.consentCheckBox.isChecked()) {
            try {
                // This is the versionCode of the app's own package. If the lookup fails, only a
                // stack trace is printed and "sonversion" is not stored; the rest of the accept
                // path still runs.
                int i = fragment.getHostActivity().getPackageManager().getPackageInfo(fragment.getHostActivity().getPackageName(), 0).versionCode;
                fragment.prefs.edit().putInt("sonversion", i).apply();
            }
            catch (PackageManager.NameNotFoundException namenotfoundexception) {
                namenotfoundexception.printStackTrace();
            }
            ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).loadMenuItems();
            ((WizardActivity) fragment.getHostActivity()).localId = fragment.prefs.getInt("local", 1);
            ((WizardActivity) fragment.getHostActivity()).showFragment(new LocationFragment());
            return;
        } else {
            fragment.consentCheckBox.setError("permission required");
            return;
        }
    }
}
