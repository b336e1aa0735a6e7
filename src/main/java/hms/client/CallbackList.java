/*
 * List of callbacks guarded by one static lock that every CallbackList instance shares, so
 * removals on different lists also wait on each other.
 */
package hms.client;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackList {
    public static final Object LOCK = new Object();
    public ArrayList items;

    public CallbackList() {
    }

    /**
     * Null is ignored, and only the first entry equal to the callback is removed; items must be
     * set before calling, since the constructor leaves it null.
     */
    public final void remove(Callback callback) {
        if (callback == null) {
            return;
        }
        synchronized (LOCK) {
            if (this.items.contains(callback)) {
                Iterator iterator = items.listIterator();
                while (iterator.hasNext()) {
                    if (callback.equals(iterator.next())) {
                        iterator.remove();
                        return;
                    }
                }
            }
        }
    }
}
