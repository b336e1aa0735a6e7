/*
 * Forwards every click to the host fragment's saveItem.
 */
package app.amel;

import android.view.View;

public final class AmelRefreshClick implements View.OnClickListener {
    public final AmelFragment host;

    public AmelRefreshClick(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onClick(View v) {
        this.host.saveItem();
    }
}
