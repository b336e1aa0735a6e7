/*
 * Enumerates two access modes, READ and WRITE, with no further data.
 */
package app.zip;

public enum AccessMode {
  READ, WRITE
}
