package app.settings;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ActiveFlag {
	/**
	 * Starts at 1, so active until changed; any other value means inactive.
	 */
	public static final AtomicInteger state = new AtomicInteger(1);

	public static boolean isActive() {
		if(ActiveFlag.state.get() == 1) {
			return true;
		}

		return false;
	}
}
