/*
 * Click handler for a home-screen section title. It hands the section's items and title to the
 * host MultimediaActivity, then opens that section's screen.
 */
package app.melody;

import android.view.View;

import com.draverio.ezanvakti.multimedia.MultimediaActivity;

import java.util.ArrayList;

public final class SectionClickListener implements View.OnClickListener {
  public final MelodyCategoryFragment owner;
  public final ArrayList items;
  public final String title;
  public final int mode;

  public SectionClickListener(int mode, MelodyCategoryFragment owner, String title, ArrayList items) {
    this.owner = owner;
    this.items = items;
    this.title = title;
    this.mode = mode;
  }

  @Override
  public final void onClick(View view) {
    ((MultimediaActivity) this.owner.getHostActivity()).items = this.items;
    ((MultimediaActivity) this.owner.getHostActivity()).label = this.title;
    ((MultimediaActivity) this.owner.getHostActivity()).showFragment(this.mode == 2 ? new HikmetFragment(0) : new CategoryFragment());
  }
}
