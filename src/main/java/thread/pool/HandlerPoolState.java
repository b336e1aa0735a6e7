/*
 * Idle handler queue and its size cap, both set by HandlerPool's constructor.
 */
package thread.pool;

import java.util.concurrent.LinkedBlockingQueue;

public final class HandlerPoolState {
	public LinkedBlockingQueue idle;
	public int maxIdle;
}
