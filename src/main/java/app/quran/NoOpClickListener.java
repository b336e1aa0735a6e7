/*
 * Click handler that does nothing, so a snackbar action built with it only closes the snackbar.
 */
package app.quran;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
