/*
 * Click handler that closes the owner's main dialog and ignores any exception raised while
 * dismissing it.
 */
package app.amel;

import android.view.View;

public final class DismissMainDialogSimpleListener implements View.OnClickListener {
    public final AmelFragment owner;

    public DismissMainDialogSimpleListener(AmelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            owner.mainDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
