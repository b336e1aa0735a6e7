/*
 * Asks owner.httpData.addSession for the listeners of the selected halaka. It stores the sum of
 * their counts in owner.speed, then sends message 1 to owner.timerHandler.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.welmenix.util.HalaDinleyen;

/** Sums the counts of the selected halaka's listeners and notifies the handler */

public final class CountRunnable implements Runnable {

    public final HalakaFragment owner;

    public CountRunnable(HalakaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final HalakaFragment owner = this.owner;
        // selectedIndex is one-based here: index 1 reads halakas[0], and 0 would throw
        // ArrayIndexOutOfBoundsException.
        HalaDinleyen[] hala = owner.httpData.addSession(
                owner.halakas[owner.selectedIndex - 1].getId(),
                owner.androidId,
                owner.imeiNo
        );
        // speed is reset first, so a null or empty answer leaves it at 0 while message 1 is still
        // sent.
        owner.speed = 0;
        if (hala != null && hala.length > 0) {
            for (HalaDinleyen cvap : hala) {
                owner.speed += cvap.getSayi();
            }
        }
        owner.timerHandler.sendEmptyMessage(1);
    }
}
