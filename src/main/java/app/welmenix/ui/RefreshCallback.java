/*
 * A completion callback that selects the halaka at the stored position and then redraws the
 * fragment's list so the row shows the new state.
 */
package app.welmenix.ui;

import app.landebex.Callback;

public final class RefreshCallback implements Callback {

    public final HalakaFragment owner;
    public final int index;

    public RefreshCallback(HalakaFragment fragment, int position) {
        owner = fragment;
        index = position;
    }

    @Override
    public final void onDone() {
        HalakaFragment fragment = owner;
        fragment.selectHalaka(index);
        fragment.halakaList.getAdapter().notifyDataSetChanged();
    }
}
