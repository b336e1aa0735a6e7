/*
 * Click handler that passes the clicked view to the fragment's showSettings method.
 */
package app.amel;

import android.view.View;

public final class ViewActionListener implements View.OnClickListener {
    public final AmelFragment owner;

    public ViewActionListener(AmelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showSettings(view);
    }
}
