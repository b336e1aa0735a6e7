package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A {@link ViewOutlineProvider} implementation which sets the outline of a view to the path
 * of the related clip strategy.
 */
public final class PathOutlineProvider extends ViewOutlineProvider {

  /**
   * The initiating clip strategy instance.
   */
  public final FixedClipStrategy clipStrategy;

  /**
   * Only a reference is kept, so each getOutline call reads the strategy's current path.
   */
  public PathOutlineProvider(FixedClipStrategy clipStrategy) {
    super();

    // Hold a reference of it to access the latest fields.
    this.clipStrategy = clipStrategy;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    // With an empty path the outline is not touched here.
    if (!clipStrategy.path.isEmpty()) {
      outline.setPath(clipStrategy.path);
    }
  }
}
