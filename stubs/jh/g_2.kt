// Stand-in for kotlin-stdlib collectionSizeOrDefault as the shrunk copy names it.
package jh

object g_2 {
    fun X(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
