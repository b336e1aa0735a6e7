/*
 * Function object that returns a class's component type, or null for a non-array class.
 */
package app.util4

object ComponentTypeRef : (Class<*>) -> Class<*>? {
    override fun invoke(p1: Class<*>): Class<*>? {
        return p1.componentType
    }
}
