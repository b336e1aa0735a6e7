/*
 * Shared holder for a volatile Android Context and a copy-on-write listener set.
 */
package contextstore;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextListeners {
    public volatile Context context;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
