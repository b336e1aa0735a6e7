package app.lifecycle;

import androidx.core.util.Consumer;

/**
 * Lets callers register callbacks for trim-memory events; removeOnTrimMemoryListener undoes an
 * add.
 */
public interface TrimMemoryListenerRegistry {

	void addOnTrimMemoryListener(final Consumer<Integer> listener);

	/**
	 * @param listener Inverse of {@link #addOnTrimMemoryListener(Consumer)}
	 */
	void removeOnTrimMemoryListener(final Consumer<Integer> listener);
}
