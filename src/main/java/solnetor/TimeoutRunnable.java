/*
 * Scheduled by TimeoutTask.start. When the time runs out, it flags the container destroyed and
 * fails the task with code 107.
 */
package solnetor;

public final class TimeoutRunnable implements Runnable {
	public final TimeoutTask task;
	public final RenderChain chain;

	public TimeoutRunnable(TimeoutTask task, RenderChain chain) {
		this.task = task;
		this.chain = chain;
	}

	@Override
	public final void run() {
		TimeoutTask timeoutTask = task;
		timeoutTask.container.destroyed = true;
		timeoutTask.fail(chain, 107, null);
	}
}
