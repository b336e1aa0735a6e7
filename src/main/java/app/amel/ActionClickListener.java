/*
 * Turns a click on whatever view it is attached to into a call to the owning fragment's saveItem.
 * The clicked view itself is not used.
 */
package app.amel;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public ActionClickListener(AmelFragment owner) {
        this.owner = owner;
    }

    public final AmelFragment owner;

    public final void onClick(View view) {
        this.owner.saveItem();
    }
}
