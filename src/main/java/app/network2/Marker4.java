/*
 * Marker interface: ByteSerializable.addAllTo adds lists of this type with a single addAll call.
 */
package app.network2;

public interface Marker4 {
}
