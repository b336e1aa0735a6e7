package app.network2

import locator.ServiceLocator

object DecodeExceptionProvider : () -> ProtocolDecodeException {
  override fun invoke(): ProtocolDecodeException {
    // Same key as SecondDecodeExceptionProvider; a missing entry throws RefreshException.
    return (ServiceLocator.current().lookup(3700425)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ProtocolDecodeException
  }
}
