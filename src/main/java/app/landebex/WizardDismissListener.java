/*
 * When a dialog closes, calls onResume directly on the hosting WizardActivity so that its resume
 * logic runs again; for any other context it does nothing.
 */
package app.landebex;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.wizard.WizardActivity;

public final class WizardDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public WizardDismissListener(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Context context = this.context;
        if (context instanceof WizardActivity)
            ((WizardActivity) context).onResume();
    }
}
