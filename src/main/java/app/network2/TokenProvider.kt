/*
 * Resolves the ComponentCleaner registered under a fixed key, throwing a MISSING_DEPENDENCY
 * RefreshException when none exists.
 */
package app.network2

import app.util3.ArrayComparator

public object TokenProvider : () -> ComponentCleaner {
    override fun invoke(): ComponentCleaner {
        val value = ArrayComparator.getRegistry().get(114713286)
            ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.MISSING_DEPENDENCY, null)
        return value as ComponentCleaner
    }
}
