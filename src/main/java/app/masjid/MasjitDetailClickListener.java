/*
 * Dialog button listener that hands the dialog and clicked button index to
 * MasjitDeailActivity.dismissOnClick.
 */
package app.masjid;

import android.content.DialogInterface;

import com.draverio.ezanvakti.masjid.MasjitDeailActivity;

public final class MasjitDetailClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(final DialogInterface dialogInterface, final int i) {
    MasjitDeailActivity.dismissOnClick(dialogInterface, i);
  }
}
