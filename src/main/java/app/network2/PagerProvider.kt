package app.network2

import locator.ServiceLocator

object PagerProvider : () -> PagerComponent {
  override fun invoke(): PagerComponent {
    // A wrongly typed entry throws ClassCastException; a missing one throws RefreshException.
    return (ServiceLocator.current().lookup(3700415)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as PagerComponent
  }
}
