/*
 * Forwards every click to the host fragment's showCountDialog with argument 1.
 */
package app.amel;

import android.view.View;

public final class AmelShowPageClick implements View.OnClickListener {
    public final AmelFragment host;

    public AmelShowPageClick(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onClick(View v) {
        this.host.showCountDialog(1);
    }
}
