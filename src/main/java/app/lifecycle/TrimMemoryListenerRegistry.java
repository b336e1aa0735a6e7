package app.lifecycle;

import util.ListenerCallback;

/**
 * Lets callers register callbacks for trim-memory events; removeOnTrimMemoryListener undoes an
 * add.
 */
public interface TrimMemoryListenerRegistry {

	void addOnTrimMemoryListener(final ListenerCallback listener);

	/**
	 * @param listener Inverse of {@link #addOnTrimMemoryListener(ListenerCallback)}
	 */
	void removeOnTrimMemoryListener(final ListenerCallback listener);
}
