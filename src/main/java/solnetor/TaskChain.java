/*
 * Ordered list of render tasks that share one listener and one finished flag. Each task moves the
 * chain forward by asking for its successor by position.
 */
package solnetor;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskChain implements RenderChain {
	public final AdContext adContext;
	public final List tasks;
	public RenderListener listener;
	public final AtomicBoolean finished = new AtomicBoolean(false);

	public TaskChain(List tasks, AdContext adContext) {
		this.tasks = tasks;
		this.adContext = adContext;
	}

	public final boolean hasNext(RenderTask task) {
		List list = tasks;
		int position = list.indexOf(task);
		// An absent task has index -1 and yields false. With three tasks, index 2 also yields
		// false, because 2 < 2 fails. A task listed twice is located by its first occurrence.
		return position < list.size() - 1 && position >= 0;
	}

	public final void runNext(RenderTask task) {
		List list = tasks;
		int position = list.indexOf(task);
		// Does nothing for the last task or an absent one, so calling it without checking hasNext
		// is harmless.
		if (position >= 0 && position + 1 < list.size()) {
			((RenderTask) list.get(position + 1)).start(this);
		}
	}

	public final void markFinished() {
		// Nothing in this class ever resets the flag.
		this.finished.getAndSet(true);
	}
}
