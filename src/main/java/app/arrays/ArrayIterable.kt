/*
 * Wraps an array as a Kotlin Iterable that iterates its elements.
 */
package app.arrays

class ArrayIterable<T>(val items: Array<T>) : Iterable<T> {
  override fun iterator() = items.iterator()
}
