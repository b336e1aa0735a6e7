/*
 * Click handler for the Video title on the home screen. It ignores the clicked view and opens
 * ListScreen through the host MultimediaActivity.
 */
package app.melody;

import android.view.View;

import com.draverio.ezanvakti.multimedia.MultimediaActivity;

public final class VideoOpenListener implements View.OnClickListener {
  public final MelodyCategoryFragment owner;

  public VideoOpenListener(MelodyCategoryFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    ((MultimediaActivity) this.owner.getHostActivity()).showFragment(new ListScreen());
  }
}
