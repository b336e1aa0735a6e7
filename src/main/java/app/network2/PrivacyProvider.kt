package app.network2

import locator.ServiceLocator

object PrivacyProvider : () -> PrivacyComponent {
  override fun invoke(): PrivacyComponent {
    // A missing entry throws RefreshException, and a wrongly typed one ClassCastException.
    return (ServiceLocator.current().lookup(114713379)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as PrivacyComponent
  }
}
