/*
 * Fetches the ComponentInstaller stored under tag 3700396 in ArrayComparator's registry, casting
 * it. If the entry is absent, it throws RefreshException with COMPONENT_NOT_REGISTERED.
 */
package app.network2

import app.util3.ArrayComparator

// Looks up the ComponentInstaller registered under its tag.
object ComponentRequestLookup : () -> ComponentInstaller {
    override fun invoke(): ComponentInstaller {
        ValueRegistry.instance
        val value = ArrayComparator.getRegistry().get(3700396) ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.COMPONENT_NOT_REGISTERED, null)
        return value as ComponentInstaller
    }
}
