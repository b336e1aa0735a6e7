package media.metadata;

/**
 * Marker interface.
 */
public interface EventMarker {
}
