// Stand-in for a shrunk component registry as yb/B1_2.kt names it (app.util3.O_2.M0().A(id)): components by id.
package app.util3

class O_2 {
    private val components = HashMap<Int, Any?>()

    fun A(id: Int): Any? = components[id]

    fun put(id: Int, component: Any?) {
        components[id] = component
    }

    companion object {
        private val instance = O_2()

        fun M0(): O_2 = instance
    }
}
