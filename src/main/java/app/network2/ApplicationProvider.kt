/*
 * Resolves the Application from the shared registry under a fixed key, throwing a
 * MISSING_DEPENDENCY RefreshException when no entry exists.
 */
package app.network2

import android.app.Application
import app.util3.ArrayComparator

public object ApplicationProvider : () -> Application {
    override fun invoke(): Application {
        val value = ArrayComparator.getRegistry().get(735120228)
            ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.MISSING_DEPENDENCY, null)
        return value as Application
    }
}
