/*
 * Each call returns owner.loadDefault with ClassFlags.PUBLIC and null.
 */
package app.descriptor

class DefaultValueProvider(val owner: TransactionBlock) : Function0<Any?> {
    override fun invoke(): Any? {
        val flags = ClassFlags.PUBLIC
        return this.owner.loadDefault(flags, null)
    }
}
