package app.network2

import locator.ServiceLocator

object BackgroundExecutorProvider : () -> BackgroundExecutor {
  override fun invoke(): BackgroundExecutor {
    // Looks up on every call; a missing entry throws RefreshException.
    return (ServiceLocator.current().lookup(114713255)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as BackgroundExecutor
  }
}
