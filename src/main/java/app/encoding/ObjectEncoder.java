/*
 * Marker subtype of Encoder that adds no methods.
 */
package app.encoding;

public interface ObjectEncoder extends Encoder {
}
