/*
 * Generic supplier of a value of type T, obtained through get().
 */
package app.callbacks;

public interface ValueSource<T> {
    T get();
}
