package app.network2

import locator.ServiceLocator

object SecondDecodeExceptionProvider : () -> ProtocolDecodeException {
  override fun invoke(): ProtocolDecodeException {
    // Same key as DecodeExceptionProvider, so both resolve the same entry.
    return (ServiceLocator.current().lookup(3700425)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ProtocolDecodeException
  }
}
