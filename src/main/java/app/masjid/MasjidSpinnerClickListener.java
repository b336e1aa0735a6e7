package app.masjid;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import com.draverio.ezanvakti.masjid.MasjidMainActivity;

/**
 * Click handler holding the activity, dialog and spinner, which it passes to verifyPhoneCode
 * with false.
 */
public final class MasjidSpinnerClickListener implements View.OnClickListener {
  public final MasjidMainActivity activity;
  public final Dialog dialog;
  public final AppCompatSpinner spinner;

  public MasjidSpinnerClickListener(final MasjidMainActivity activity, final Dialog dialog, final AppCompatSpinner spinner) {
    this.activity = activity;
    this.dialog = dialog;
    this.spinner = spinner;
  }

  @Override
  public void onClick(final View v) {
    activity.verifyPhoneCode(false, dialog, spinner, v);
  }
}
