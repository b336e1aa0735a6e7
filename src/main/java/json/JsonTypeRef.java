/*
 * Marker interface combining encoding.Typed and encoding.Named; encodeToString allocates one slot
 * per WriteMode.
 */
package json;

public interface JsonTypeRef extends encoding.Typed, encoding.Named {
}
