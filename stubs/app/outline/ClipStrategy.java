// Stand-in for Material Components' ShapeableDelegate (renamed by the shrinker): the clip state the copied subclasses read.
package app.outline;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public abstract class ClipStrategy {
    public boolean disabled;
    public boolean enabled;
    public ShapeState state;
    public RectF bounds = new RectF();
    public final Path path = new Path();

    public abstract void applyClip(View view);

    public abstract boolean skipsClip();
}
