/*
 * Collects method descriptors for a name and returns the delegate's members when a delegate
 * exists. Otherwise each registry method is built into a descriptor and kept if the block accepts
 * it. The list is attached to the block under that name before it is returned.
 */
package app.descriptor

class MemberListBuilder(val owner: TransactionBlock) : Function1<NameFactory, Any?> {
    override fun invoke(p1: NameFactory): Any? {
        val block = this.owner
        val delegate = block.delegate
        if (delegate != null) {
            return delegate.members(p1) as Collection<*>
        }
        val result = ArrayList<Any?>()
        val methods = (block.registry() as BroadcastRegistry).members(p1) as Collection<MethodMember?>
        for (method in methods) {
            val descriptor = block.build(method)
            if (block.accept(descriptor)) {
                (block.context.components.resolverCache as ResolverCache).javaClass
                // An accepted descriptor built from a null method throws a NullPointerException
                // instead of being skipped.
                if (method != null) {
                    result.add(descriptor)
                } else {
                    ResolverCache.throwNullArgument(1)
                    throw NullPointerException()
                }
            }
        }
        block.attach(result, p1)
        return result
    }
}
