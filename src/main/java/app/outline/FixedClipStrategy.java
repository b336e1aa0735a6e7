package app.outline;

import android.view.View;

/**
 * An implementation of clip strategy which clips using the arbitrary path.
 */
public final class FixedClipStrategy extends ClipStrategy {

  @Override
  public void applyClip(View view) {
    // Only the disabled flag decides clipping; no bounds check is made.
    view.setClipToOutline(!skipsClip());

    if (skipsClip()) {
      view.invalidate();
    } else {
      view.invalidateOutline();
    }
  }

  @Override
  public boolean skipsClip() {
    return disabled;
  }
}
