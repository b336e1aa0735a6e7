/*
 * Declares how callers subscribe and unsubscribe Consumer callbacks that receive Android
 * Configuration objects; each implementation decides when those callbacks fire.
 */
package app.lifecycle;

import android.content.res.Configuration;
import androidx.core.util.Consumer;

public interface ConfigurationListenerRegistry {

	void addOnConfigurationChangedListener(final Consumer<Configuration> listener);

	/**
	 * @param listener Inverse of {@link #addOnConfigurationChangedListener(Consumer)}
	 */
	void removeOnConfigurationChangedListener(final Consumer<Configuration> listener);
}
