/*
 * Renames whichever thread runs it, which for a posted instance is the handler's thread.
 */
package thread.pool;

public final class ThreadNameSetter implements Runnable {
	public final String threadName;
	
	public ThreadNameSetter(String threadName) {
		this.threadName = threadName;
	}
	
	@Override
	public final void run() {
		Thread.currentThread().setName(threadName);
	}
}
