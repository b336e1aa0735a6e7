package app.prayer.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Grid item clicks reach the same menuClick as the shortcut buttons; position and id are ignored.
 */
public final class MenuGridItemClickListener implements AdapterView.OnItemClickListener {
    public final VakitFragment fragment;

    public MenuGridItemClickListener(VakitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.menuClick(view);
    }
}
