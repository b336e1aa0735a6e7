/*
 * Binds the handler to its HandlerThread's looper and keeps the thread so HandlerPool can quit it
 * on release.
 */
package thread.pool;

import android.os.HandlerThread;
import app.util3.WeakHandlerCallback;
import app.util3.PostLayoutRunnable;

public final class ThreadHandler extends PostLayoutRunnable implements MenuItemClickListener {
	public final HandlerThread thread;
	
	public ThreadHandler(HandlerThread thread, WeakHandlerCallback task) {
		super(thread.getLooper(), task);
		this.thread = thread;
	}
}
