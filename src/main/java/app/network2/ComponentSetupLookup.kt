package app.network2

import app.util3.ArrayComparator

// Looks up the ComponentSetup registered under its tag.
object ComponentSetupLookup : () -> ComponentSetup {
    override fun invoke(): ComponentSetup {
        ValueRegistry.instance
        // Tag 114712883 matches the ComponentSetup entry NetworkRequestManager registers; absence
        // throws RefreshException.
        val value = ArrayComparator.getRegistry().get(114712883) ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.COMPONENT_NOT_REGISTERED, null)
        return value as ComponentSetup
    }
}
