/*
 * Resolves the ComponentStarter from the shared registry by a fixed key and throws
 * MISSING_DEPENDENCY when nothing is registered.
 */
package app.network2

import app.util3.ArrayComparator

public object SettingsProvider : () -> ComponentStarter {
    override fun invoke(): ComponentStarter {
        val value = ArrayComparator.getRegistry().get(3700425)
            ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.MISSING_DEPENDENCY, null)
        return value as ComponentStarter
    }
}
