package app.network2

import app.util3.ArrayComparator

public object SettingsProvider : () -> ProtocolDecodeException {
    override fun invoke(): ProtocolDecodeException {
        // A missing registry entry throws MISSING_DEPENDENCY; a value of another type fails at the
        // cast.
        val value = ArrayComparator.registry().get(3700425)
            ?: throw AttestationException(ErrorCode.INTERNAL, ValueType.MISSING_DEPENDENCY, null)
        return value as ProtocolDecodeException
    }
}
