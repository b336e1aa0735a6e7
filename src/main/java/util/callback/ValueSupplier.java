/*
 * Supplies a single untyped value on demand through get.
 */
package util.callback;

public interface ValueSupplier {
    Object get();
}
