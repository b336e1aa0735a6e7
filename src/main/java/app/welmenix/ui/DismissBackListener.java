package app.welmenix.ui;

import android.content.DialogInterface;

import com.draverio.ezanvakti.HolderActivity;

public final class DismissBackListener implements DialogInterface.OnDismissListener {

    public final WelmenixMainFragment settingsFragment;

    public DismissBackListener(WelmenixMainFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WelmenixMainFragment fragment = this.settingsFragment;
        // If the dialog closes with no welmenix chosen, the screen is left through back. A host that
        // is not a HolderActivity only prints the exception.
        if(fragment.currentWelmenix == null){
            try {
                ((HolderActivity) fragment.getHostActivity()).onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
