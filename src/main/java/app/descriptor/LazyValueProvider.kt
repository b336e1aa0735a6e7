/*
 * Each call defers to the owner block's loadLazy.
 */
package app.descriptor

class LazyValueProvider(val owner: TransactionBlock) : Function0<Any?> {
    override fun invoke(): Any? {
        return this.owner.loadLazy()
    }
}
