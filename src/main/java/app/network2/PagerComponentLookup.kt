package app.network2

import app.util3.ArrayComparator

// Looks up the PagerComponent registered under its tag.
object PagerComponentLookup : () -> PagerComponent {
    override fun invoke(): PagerComponent {
        ValueRegistry.instance
        // Tag 3700403 matches the PagerComponent entry NetworkRequestManager registers; absence
        // throws RefreshException.
        val value = ArrayComparator.getRegistry().get(3700403) ?: throw RefreshException(ErrorCode.INTERNAL, ValueType.COMPONENT_NOT_REGISTERED, null)
        return value as PagerComponent
    }
}
