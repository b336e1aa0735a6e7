/*
 * Shows the fragment's wizard on click, unless the fragment was opened from the wizard, in which
 * case the click does nothing.
 */
package app.citysearch;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

  public final LocationFragment owner;

  public RetryClickListener(LocationFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    LocationFragment fragment = owner;
    if (!fragment.fromWizard) {
      fragment.showWizard();
    }
  }
}
