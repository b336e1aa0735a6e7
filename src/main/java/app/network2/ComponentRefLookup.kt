package app.network2

import app.util3.ArrayComparator

// Looks up the ComponentRef registered under its tag.
object ComponentRefLookup : () -> ComponentRef {
    override fun invoke(): ComponentRef {
        ValueRegistry.instance
        // Tag 3700414 matches the ComponentRef entry NetworkRequestManager registers; absence
        // throws RefreshException.
        val value = ArrayComparator.getRegistry().get(3700414) ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.COMPONENT_NOT_REGISTERED, null)
        return value as ComponentRef
    }
}
