/*
 * Shared state for a bridge: a handler on the main looper, a method map, and the registry that
 * JsBridge assigns.
 */
package jsbridge;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class BridgeBase {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HashMap methods = new HashMap();
    public BridgeRegistry registry;

}
