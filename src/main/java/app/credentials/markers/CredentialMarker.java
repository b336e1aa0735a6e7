package app.credentials.markers;

/**
 * A marker interface without members.
 */
public interface CredentialMarker {
}
