/*
 * Fetches the ComponentDetector stored under its tag in ArrayComparator's registry, casting it. If
 * the entry is absent, it throws RefreshException with COMPONENT_NOT_REGISTERED.
 */
package app.network2

import app.util3.ArrayComparator

// Looks up the ComponentDetector registered under its tag.
object ComponentDetectorLookup : () -> ComponentDetector {
    override fun invoke(): ComponentDetector {
        ValueRegistry.instance
        val value = ArrayComparator.getRegistry().get(3700415) ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.COMPONENT_NOT_REGISTERED, null)
        return value as ComponentDetector
    }
}
