package app.network2

import locator.ServiceLocator

object PresentationProvider : () -> PresentationComponent {
  override fun invoke(): PresentationComponent {
    // A non-null entry of another type fails the cast with ClassCastException.
    return (ServiceLocator.current().lookup(3700414)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as PresentationComponent
  }
}
