/*
 * Marker interface with no methods.
 */
package app.encoding;

public interface Tagged {
}
