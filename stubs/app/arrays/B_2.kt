// Stand-in for kotlin-stdlib collection helpers as yb/A0_2.kt names them: h checks a value, e iterates a list.
package app.arrays

object B_2 {
    fun h(value: Any?) {}

    fun e(items: List<*>): Iterable<*> = items
}
