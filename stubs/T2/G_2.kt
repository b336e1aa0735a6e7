// Stand-in for a shrunk kotlinx-coroutines launcher as yb/A0_2.kt names it: runs a setup body.
package T2

object G_2 {
    fun o(block: Any?): Any? = (block as? () -> Any?)?.invoke()
}
