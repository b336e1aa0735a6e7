/*
 * Opens a translucent popup listing numbers for the fragment's selected record. Tapping a row goes
 * to the fragment's confirmListener, which is the only way to pick an entry because the popup's
 * save button is hidden.
 */
package app.amel;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanButton;

public final class ListClickListener implements View.OnClickListener {

    public final AmelFragment fragment;

    public ListClickListener(AmelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupDialog = new Dialog(fragment.getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        fragment.popupDialog.setContentView(R.layout.layout_counter);
        ListView list = fragment.popupDialog.findViewById(R.id.counterlist);
        // The adapter's first number is startPage plus donePages, so with start 10 and 3 done the
        // list begins from 13. The record's page count is passed as the second number.
        NumberedRangeAdapter adapter = new NumberedRangeAdapter(fragment, fragment.getHostActivity(), fragment.selectedItem.startPage + fragment.selectedItem.donePages, fragment.selectedItem.pages);
        list.setAdapter(adapter);
        list.setOnItemClickListener(fragment.confirmListener);
        EzanButton btnsave = fragment.popupDialog.findViewById(R.id.btn_add_ok);
        btnsave.setVisibility(View.GONE);
        fragment.popupDialog.setCancelable(true);
        try {
            // The popup is not shown while the fragment is paused, and any exception thrown by
            // show() is ignored.
            if (!fragment.paused) {
                fragment.popupDialog.show();
            }
        } catch (Exception ignore) {

        }
    }
}
