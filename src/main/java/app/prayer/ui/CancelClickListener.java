package app.prayer.ui;

import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.CityListFragment;
import com.draverio.ezanvakti.HolderActivity;

/**
 * A tap on the clock page's location line opens the city list, as the long press on the city
 * pager does. A host that is not a HolderActivity ignores it.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final VakitFragment fragment;

    public CancelClickListener(VakitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.isPreview || !(fragment.getHostActivity() instanceof HolderActivity))
            return;
        ((HolderActivity) fragment.getHostActivity()).showFragment(new CityListFragment(), 22, Color.parseColor("#195F79"));
    }
}
