/*
 * Forwards item clicks from a list or grid to the home fragment's menuClick with the item's view;
 * position and id are unused.
 */
package app.prayer.ui;

import android.view.View;
import android.widget.AdapterView;

public final class MenuItemClickListener2 implements AdapterView.OnItemClickListener{
    public final HomeFragment fragment;

    public MenuItemClickListener2(final HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        fragment.menuClick(view);
    }
}
