package app.network2

import locator.ServiceLocator

object LanguagesProvider : () -> LanguagesComponent {
  override fun invoke(): LanguagesComponent {
    // Looks up on every call; a missing entry throws RefreshException.
    return (ServiceLocator.current().lookup(114713131)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as LanguagesComponent
  }
}
