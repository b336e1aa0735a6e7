package app.outline;

import android.graphics.RectF;
import android.view.View;

/**
 * An implementation of clip strategy which clips the view to its outline, extending the
 * rectangular bounds to the shape when possible.
 */
public final class RectClipStrategy extends ClipStrategy {

  /**
   * Indicates if the view can be clipped to its outline.
   */
  public boolean clipped;

  /**
   * The amount by which the bounds were extended to fit the shape.
   */
  public float shiftAmount;

  /**
   * Rect bounds are reported as clipped only if they fit the shape already, or if one of four gap
   * patterns lets them be extended to fit.
   */
  @Override
  public void applyClip(View view) {
    RectF rect = bounds;

    // The default shift is the left gap, or 0 when there is no state or no bounds. A matching
    // branch below may replace it.
    shiftAmount = state == null || rect == null ? 0 : state.leftGap.measure(rect);

    // Bounds that already lie inside the shape are clipped as they are, with no extension.
    if (rect != null && !rect.isEmpty() && state != null && state.contains(rect)) {
      clipped = true;
    } else if (rect != null && !rect.isEmpty() && state != null && enabled && !state.contains(rect)) {
      // Only supported when every side uses the same kind of shape.
      if (state.leftShape instanceof ClipShape
          && state.topShape instanceof ClipShape
          && state.rightShape instanceof ClipShape
          && state.bottomShape instanceof ClipShape) {
        // The four branches are tried in order and the first match wins. Each one extends a single
        // side of the rect by the shared gap value. Example: gaps of top 0, bottom 0, left 4 and
        // right 4 move the left edge out by 4 and set shiftAmount to 4.
        float distAgainstTop = state.topGap.measure(rect);
        float distAgainstLeft = state.leftGap.measure(rect);
        float distAgainstBottom = state.bottomGap.measure(rect);
        float distAgainstRight = state.rightGap.measure(rect);
        if (distAgainstTop == 0 && distAgainstBottom == 0 && distAgainstLeft == distAgainstRight) {
          // rect is the same object as bounds, so this changes the shared bounds in place.
          rect.set(
              rect.left - distAgainstLeft,
              rect.top,
              rect.right,
              rect.bottom
          );

          shiftAmount = distAgainstLeft;
          clipped = true;
        } else if (distAgainstTop == 0 && distAgainstLeft == 0 && distAgainstBottom == distAgainstRight) {
          rect.set(
              rect.left,
              rect.top - distAgainstBottom,
              rect.right,
              rect.bottom
          );

          shiftAmount = distAgainstBottom;
          clipped = true;
        } else if (distAgainstLeft == 0 && distAgainstRight == 0 && distAgainstTop == distAgainstBottom) {
          rect.set(
              rect.left,
              rect.top,
              rect.right + distAgainstTop,
              rect.bottom
          );

          shiftAmount = distAgainstTop;
          clipped = true;
        } else if (distAgainstBottom == 0 && distAgainstRight == 0 && distAgainstTop == distAgainstLeft) {
          rect.set(
              rect.left,
              rect.top,
              rect.right,
              rect.bottom + distAgainstTop
          );

          shiftAmount = distAgainstTop;
          clipped = true;
        } else {
          clipped = false;
        }
      } else {
        clipped = false;
      }
    } else {
      clipped = false;
    }

    // Set the clip flag before invalidating, so the redraw uses the new setting.
    view.setClipToOutline(!skipsClip());

    // Without a clip a plain redraw is enough. With a clip the outline must be rebuilt so the new
    // bounds are picked up.
    if (skipsClip()) {
      view.invalidate();
    } else {
      view.invalidateOutline();
    }
  }

  /**
   * The disabled flag wins even when the bounds could be clipped.
   */
  @Override
  public boolean skipsClip() {
    // Skip clipping unless the bounds could be clipped and clipping is not disabled.
    return !clipped || disabled;
  }
}
