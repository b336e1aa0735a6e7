/*
 * Click handler that shows the fragment's count dialog with zero, but only while the fragment's
 * loading flag is set.
 */
package app.amel;

import android.view.View;

public final class ConditionalCloseListener implements View.OnClickListener {

    public final AmelFragment fragment;

    public ConditionalCloseListener(AmelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {

        if (!fragment.loading) {
            return;
        }
        fragment.showCountDialog(0);
    }
}
