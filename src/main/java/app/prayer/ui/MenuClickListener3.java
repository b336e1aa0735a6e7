/*
 * Forwards each click on its view to the home fragment's menuClick with the clicked view.
 */
package app.prayer.ui;

import android.view.View;

public final class MenuClickListener3 implements View.OnClickListener
{
    public final HomeFragment fragment;
    
    public MenuClickListener3(final HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
    	fragment.menuClick(view);
    }
}
