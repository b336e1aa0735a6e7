/*
 * Lends out Android handlers, each bound to its own HandlerThread, and keeps up to maxIdle (2) of
 * them in the idle queue for reuse. obtain reuses an idle handler or starts a new thread. release
 * clears a handler and then either parks it or quits its thread.
 */
package thread.pool;

import android.os.HandlerThread;
import app.util3.WeakHandlerCallback;
import app.util3.PostLayoutRunnable;
import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;

public final class HandlerPool {
	
	public final HandlerPoolState state;
	
	public HandlerPool() {
		this.state = new HandlerPoolState();
		this.state.idle = new LinkedBlockingQueue<>();
		this.state.maxIdle = 2;
	}
	
	public ThreadHandler cachedHandler;
	
	public final ThreadHandler obtain(WeakHandlerCallback task, String name) {
		final ThreadHandler handler = (ThreadHandler) this.state.idle.poll();
		
		if (handler == null) {
			final HandlerThread handlerThread = new HandlerThread(name);
			// The thread must be started before ThreadHandler asks it for its looper.
			handlerThread.start();
			
			return new ThreadHandler(handlerThread, task);
		}
		
		// Reuse an idle handler for the new owner and rename its thread
		handler.owner = new WeakReference<>(task);
		// Posting the rename makes it run on the handler's own thread, since ThreadNameSetter
		// renames the current thread.
		handler.post(new ThreadNameSetter(name));
		
		return handler;
	}
	
	public final void release(PostLayoutRunnable h) {
		if (h instanceof ThreadHandler == false) {
			return;
		}
		
		ThreadHandler handler = (ThreadHandler) h;
		HandlerPoolState state = this.state;

		if (handler != null) {
			// A null token removes every pending callback and message, so nothing from the last
			// owner runs after reuse.
			handler.removeCallbacksAndMessages((Object) null);
			
			if (handler.owner != null) {
				handler.owner.clear();
				handler.owner = null;
			}
			
			// Keep the handler for reuse while the pool has room
			if( state.idle.size() < state.maxIdle && state.idle.offer(handler) ) {
				return;
			}
		}
		
		HandlerThread thread = handler.thread;
		if (thread != null) {
			thread.quit();
		}
	}
	
}
