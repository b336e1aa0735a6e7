package app.lifecycle;

import util.ListenerCallback;

/**
 * Lets callers register callbacks for configuration changes; removeOnConfigurationChangedListener
 * undoes an add.
 */
public interface ConfigurationListenerRegistry {

	void addOnConfigurationChangedListener(final ListenerCallback listener);

	/**
	 * @param listener Inverse of {@link #addOnConfigurationChangedListener(ListenerCallback)}
	 */
	void removeOnConfigurationChangedListener(final ListenerCallback listener);
}
