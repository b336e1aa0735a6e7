package app.credentials.markers;

import listeners.ModeChangeListener;

/**
 * Extension of {@link ModeChangeListener} without further members.
 */
public interface CredentialResultCallback extends ModeChangeListener {

}
