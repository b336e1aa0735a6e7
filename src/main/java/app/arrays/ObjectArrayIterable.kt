/*
 * Wraps an array as a lazy Sequence that yields its elements.
 */
package app.arrays

class ObjectArrayIterable<T>(val items: Array<T>) : Sequence<T> {
  override fun iterator() = items.iterator()
}
