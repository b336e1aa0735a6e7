package app.welmenix.ui;

import com.draverio.ezanvakti.welmenix.util.HalaDinleyen;

/**
 * Adds up the listener counts for the current tesbihType and androidId into speed. It then sends
 * message 1 so the handler displays the total.
 */
public final class LoadCountTask implements Runnable {

    public final HalakaFragment owner;

    public LoadCountTask(HalakaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HalakaFragment halakaFragment = owner;
        HalaDinleyen[] halaDinleyens = halakaFragment.httpData.removeSession(halakaFragment.tesbihType, halakaFragment.androidId);
        // A null or empty result leaves speed at 0.
        halakaFragment.speed = 0;
        if (halaDinleyens != null && halaDinleyens.length > 0) {
            for (HalaDinleyen halaDinleyen : halaDinleyens) {
                halakaFragment.speed = halakaFragment.speed + halaDinleyen.getSayi();
            }
        }
        halakaFragment.timerHandler.sendEmptyMessage(1);
    }
}
