/*
 * Another ValueStore subtype that declares nothing beyond put and get.
 */
package api;

public interface SecureStore extends ValueStore {
}
