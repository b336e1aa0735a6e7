// Stand-in for android.support.wearable.watchface.WatchFaceService (the support wearable library is not
// served): a WallpaperService whose Engine gets onTimeTick() each minute (ACTION_TIME_TICK) while it lives;
// ambient mode and interruption filters never change here.
package android.support.wearable.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class WatchFaceService extends WallpaperService {
    public static final int INTERRUPTION_FILTER_ALL = 1;
    public static final int INTERRUPTION_FILTER_PRIORITY = 2;
    public static final int INTERRUPTION_FILTER_NONE = 3;

    public class Engine extends WallpaperService.Engine {
        private final BroadcastReceiver tick = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onTimeTick();
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            registerReceiver(tick, new IntentFilter(Intent.ACTION_TIME_TICK));
        }

        @Override
        public void onDestroy() {
            try {
                unregisterReceiver(tick);
            } catch (Exception ignored) {
            }
            super.onDestroy();
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        /**
         * Always false in this stub, unlike the wearable library, which reports whether the watch
         * is currently in ambient mode.
         */
        public boolean isInAmbientMode() {
            return false;
        }
    }
}
