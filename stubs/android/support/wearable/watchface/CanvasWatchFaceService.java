// Stand-in for android.support.wearable.watchface.CanvasWatchFaceService (the support wearable library is not
// served): its Engine draws the face with onDraw(canvas, bounds) on the surface each time invalidate() is called.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WatchFaceService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WatchFaceService.Engine {

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        public void invalidate() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas == null) return;
            try {
                onDraw(canvas, holder.getSurfaceFrame());
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
