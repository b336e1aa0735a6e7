/*
 * Switches the item list between view and edit states, using the fragment's loading flag as the
 * edit flag. Entering edit relabels the button "bitti", shows the sunnedittools bar and sets an
 * AddItemClickListener on sunnetdelete. Leaving restores "duzenle" and hides the bar. The list is
 * refreshed in both cases because ItemListAdapter picks its row icons from the same flag.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draverio.ezanvakti.util.ui.EzanButton;

public final class EditToggleListener implements View.OnClickListener {
    public final AmelFragment fragment;

    public EditToggleListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onClick(View view) {
        AmelFragment listFragment = this.fragment;
        EzanButton ezanButton = (EzanButton) view;
        if (listFragment.loading) {
            ezanButton.setText(listFragment.getString(R.string.d_zenle));
            ezanButton.setTag("duzenle");
            listFragment.loading = false;
            ((LinearLayout) listFragment.mainDialog.findViewById(R.id.sunnedittools)).setVisibility(View.GONE);
        } else {
            ezanButton.setText(listFragment.getString(R.string.bitti));
            ezanButton.setTag("bitti");
            listFragment.loading = true;
            ((LinearLayout) listFragment.mainDialog.findViewById(R.id.sunnedittools)).setVisibility(View.VISIBLE);
            ((ImageView) listFragment.mainDialog.findViewById(R.id.sunnetdelete)).setOnClickListener(new AddItemClickListener(this));
        }
        listFragment.mainAdapter.notifyDataSetChanged();
    }
}
