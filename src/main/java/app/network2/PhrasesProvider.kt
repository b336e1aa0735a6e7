package app.network2

import locator.ServiceLocator

object PhrasesProvider : () -> PhrasesComponent {
  override fun invoke(): PhrasesComponent {
    // Looks up on every call; a missing entry throws RefreshException.
    return (ServiceLocator.current().lookup(114712914)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as PhrasesComponent
  }
}
