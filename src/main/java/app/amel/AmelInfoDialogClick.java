/*
 * Opens a full-screen translucent info dialog from the amel_info_dialog layout and keeps it in the
 * host's popupDialog field. When the selected item has more than 39 pages, the title and icon are
 * hidden and the long info text is shown instead, tagged "hazinetext". The basmala text view
 * serves as the close control, through DismissEditDialogListener.
 */
package app.amel;

import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.draverio.ezanvakti.util.ui.EzanTextView;

public final class AmelInfoDialogClick implements View.OnClickListener {
    public final AmelFragment host;

    public AmelInfoDialogClick(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onClick(View v) {
        this.host.popupDialog = new Dialog(this.host.getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        this.host.popupDialog.setContentView(R.layout.amel_info_dialog);
        EzanTextView button = (EzanTextView) this.host.popupDialog.findViewById(R.id.basmalaText);
        // For example, 40 pages takes the long variant, while 39 keeps the layout's default text
        // and icon.
        if (this.host.selectedItem.pages > 39) {
            ((EzanTextView) this.host.popupDialog.findViewById(R.id.txt_title)).setVisibility(View.GONE);
            EzanTextView bilgi1Text = (EzanTextView) this.host.popupDialog.findViewById(R.id.info_text);
            bilgi1Text.setText(this.host.getString(R.string.amel_info_long));
            bilgi1Text.setTag("hazinetext");
            ((ImageView) this.host.popupDialog.findViewById(R.id.image_icon)).setVisibility(View.GONE);
        }
        button.setOnClickListener(new DismissEditDialogListener(this.host));
        try {
            AmelFragment amelFragment = this.host;
            // Show is skipped while the fragment is paused, and errors from it are ignored.
            if (!amelFragment.paused) {
                amelFragment.popupDialog.show();
            }
        } catch (Exception e) {
        }
    }
}
