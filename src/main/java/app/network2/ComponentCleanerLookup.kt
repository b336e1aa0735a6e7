/*
 * Fetches the ComponentCleaner stored under its tag in ArrayComparator's registry, casting it. If
 * the entry is absent, it throws RefreshException with COMPONENT_NOT_REGISTERED.
 */
package app.network2

import app.util3.ArrayComparator

// Looks up the ComponentCleaner registered under its tag.
object ComponentCleanerLookup : () -> ComponentCleaner {
    override fun invoke(): ComponentCleaner {
        ValueRegistry.instance
        val value = ArrayComparator.getRegistry().get(114713286) ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.COMPONENT_NOT_REGISTERED, null)
        return value as ComponentCleaner
    }
}
