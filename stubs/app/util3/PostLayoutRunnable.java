// Stand-in for a renamed Pangle handler that passes messages to an owner it holds weakly, used by app/util3/AppUtils.kt.
package app.util3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.lang.ref.WeakReference;

public class PostLayoutRunnable extends Handler {
    public WeakReference<WeakHandlerCallback> owner;

    public PostLayoutRunnable(Looper looper, WeakHandlerCallback owner) {
        super(looper);
        this.owner = new WeakReference<>(owner);
    }

    @Override public void handleMessage(Message msg) {
        WeakHandlerCallback o = owner == null ? null : owner.get();
        if (o != null && msg != null) o.handleMsg(msg);
    }
}
