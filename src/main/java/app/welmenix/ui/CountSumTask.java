/*
 * Fetches the session array for index from httpData and adds each entry's getSayi() into the
 * owner's speed. It then sends message 1 to timerHandler so the total is shown.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.welmenix.util.HalaDinleyen;

public final class CountSumTask implements Runnable {

    public final HalakaFragment owner;
    public final int index;

    public CountSumTask(HalakaFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        HalakaFragment halakaFragment = owner;
        HalaDinleyen[] dagilim = halakaFragment.httpData.listSessions(this.index);
        // speed is reset before summing, so a null or empty array leaves it at 0.
        halakaFragment.speed = 0;
        if (dagilim != null && dagilim.length > 0) {
            for (HalaDinleyen halaDinleyen : dagilim) {
                halakaFragment.speed += halaDinleyen.getSayi();
            }
        }
        halakaFragment.timerHandler.sendEmptyMessage(1);
    }
}
