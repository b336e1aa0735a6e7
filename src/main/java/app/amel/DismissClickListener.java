/*
 * Closes the owning fragment's main dialog when clicked.
 */
package app.amel;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public DismissClickListener(AmelFragment owner) {
        this.owner = owner;
    }

    public final AmelFragment owner;

    public final void onClick(View view) {
        // Any exception from dismiss is swallowed, including the NullPointerException from a null
        // mainDialog, so the click does nothing further.
        try {
            this.owner.mainDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
