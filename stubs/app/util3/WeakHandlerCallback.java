// Stand-in for a renamed Pangle weak-handler owner that handles the handler's messages, used by app/util3/AppUtils.kt.
package app.util3;

public interface WeakHandlerCallback {
    void handleMsg(android.os.Message msg);
}
