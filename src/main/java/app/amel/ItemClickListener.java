/*
 * Opens the screen for a tapped entry. The view's tag gives the entry's index in items, that entry
 * becomes selectedItem, and its type picks the handler: 1 shows the sunnet list, 0 the namaz
 * detail, 88 the settings, and any other value the amel detail.
 */
package app.amel;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final AmelFragment fragment;

    public ItemClickListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            try {
                AmelFragment listFragment = this.fragment;
                int position = Integer.parseInt(view.getTag().toString());
                listFragment.selectedItem = listFragment.items.get(position);
                int type = listFragment.selectedItem.type;
                if (type == 1) {
                    AmelFragment.showSunnetList(listFragment);
                } else if (type == 0) {
                    AmelFragment.showNamazDetail(listFragment);
                } else if (type == 88) {
                    listFragment.showSettings(view);
                } else {
                    AmelFragment.showAmelDetail(listFragment);
                }
            } catch (Exception e) {
                // A missing or non-numeric tag, or an index out of range, is printed here and the
                // click is ignored.
                e.printStackTrace();
            }
        }
    }
}
