/*
 * Click handler that asks the owning fragment to show its count dialog with zero.
 */
package app.amel;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final AmelFragment fragment;

    public BackClickListener(AmelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCountDialog(0);
    }
}
