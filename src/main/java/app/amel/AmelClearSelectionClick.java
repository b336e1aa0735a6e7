/*
 * Forwards every click to the host fragment's showSettings, always passing null.
 */
package app.amel;

import android.view.View;

public final class AmelClearSelectionClick implements View.OnClickListener {
    public final AmelFragment host;

    public AmelClearSelectionClick(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onClick(View v) {
        this.host.showSettings(null);
    }
}
