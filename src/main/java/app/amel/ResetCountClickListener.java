/*
 * Dialog confirm handler that sets the selected record's page count to zero, calls its refresh and
 * closes the dialog.
 */
package app.amel;

import android.content.DialogInterface;

public final class ResetCountClickListener implements DialogInterface.OnClickListener {
    public final AmelFragment owner;

    public ResetCountClickListener(AmelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AmelFragment amelFragment = owner;
        amelFragment.selectedItem.pages = 0;
        // refresh is called after the assignment, so it works with the zeroed count.
        amelFragment.selectedItem.refresh();
        try {
            dialogInterface.dismiss();
        } catch (Exception e) {
        }
    }
}
