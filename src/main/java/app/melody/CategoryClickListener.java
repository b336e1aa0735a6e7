/*
 * Click handler for the category buttons of MelodyCategoryFragment: it reads the clicked view's
 * Integer tag and asks the host, cast to MultimediaActivity, to show the screen for that tag.
 */
package app.melody;

import android.view.View;

import com.draverio.ezanvakti.multimedia.MultimediaActivity;

public final class CategoryClickListener implements View.OnClickListener {
  public final MelodyCategoryFragment owner;

  public CategoryClickListener(MelodyCategoryFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    // Each branch unboxes the tag again. A tag outside 0 to 4 opens nothing, and a missing tag
    // fails on unboxing. Tags 1 and 2 open HikmetFragment with kind 0 and kind 1.
    if (((Integer) view.getTag()) == 0) {
      ((MultimediaActivity) this.owner.getHostActivity()).showFragment(new ListScreen());
    }

    if (((Integer) view.getTag()) == 1) {
      ((MultimediaActivity) this.owner.getHostActivity()).showFragment(new HikmetFragment(0));
    }

    if (((Integer) view.getTag()) == 2) {
      ((MultimediaActivity) this.owner.getHostActivity()).showFragment(new HikmetFragment(1));
    }

    if (((Integer) view.getTag()) == 3) {
      ((MultimediaActivity) this.owner.getHostActivity()).showFragment(new CategoryFragment());
    }

    if (((Integer) view.getTag()) == 4) {
      ((MultimediaActivity) this.owner.getHostActivity()).showFragment(new RingtoneFragment());
    }

  }
}
