package app.network2

import app.util3.ArrayComparator

public object KeyProvider : () -> KeyInfo {
    override fun invoke(): KeyInfo {
        // The lookup never yields null here; absence throws MISSING_DEPENDENCY.
        val value = ArrayComparator.registry().get(114713131)
            ?: throw AttestationException(ErrorCode.INTERNAL, ValueType.MISSING_DEPENDENCY, null)
        return value as KeyInfo
    }
}
