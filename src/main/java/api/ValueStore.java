/*
 * A key-value contract: put takes a string key and returns a boolean, and get returns an Object.
 */
package api;

public interface ValueStore {
    boolean put(String key, Object value);
    Object get(String key);
}
