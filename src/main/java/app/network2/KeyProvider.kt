/*
 * Resolves the ComponentReporter from the shared registry by a fixed key; an absent entry throws a
 * MISSING_DEPENDENCY RefreshException.
 */
package app.network2

import app.util3.ArrayComparator

public object KeyProvider : () -> ComponentReporter {
    override fun invoke(): ComponentReporter {
        val value = ArrayComparator.getRegistry().get(114713131)
            ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.MISSING_DEPENDENCY, null)
        return value as ComponentReporter
    }
}
