package app.network2

import locator.ServiceLocator

object PicturesProvider : () -> PicturesComponent {
  override fun invoke(): PicturesComponent {
    // A missing entry throws RefreshException rather than returning null.
    return (ServiceLocator.current().lookup(114713286)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as PicturesComponent
  }
}
