/*
 * Holds the one HandlerPool shared through this static field.
 */
package thread.pool;

public abstract class HandlerPoolHolder {
	public final static HandlerPool pool = new HandlerPool();
}
