package api.connection;

/**
 * Marker interface.
 */
public interface ApiMarker {
}
