package app.network2

import app.util3.ArrayComparator

public object TokenProvider : () -> TokenInfo {
    override fun invoke(): TokenInfo {
        // An absent entry throws MISSING_DEPENDENCY instead of returning null.
        val value = ArrayComparator.registry().get(114713286)
            ?: throw AttestationException(ErrorCode.INTERNAL, ValueType.MISSING_DEPENDENCY, null)
        return value as TokenInfo
    }
}
