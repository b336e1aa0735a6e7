/*
 * Forwards every click to the host fragment's showItemList, passing the host's current editItem.
 */
package app.amel;

import android.view.View;

public final class AmelOpenClick implements View.OnClickListener {
    public final AmelFragment host;

    public AmelOpenClick(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onClick(View v) {
        this.host.showItemList(this.host.editItem);
    }
}
