package app.network2

import locator.ServiceLocator

object ItemTagProvider : () -> ItemTag {
  override fun invoke(): ItemTag {
    // Each call queries the current locator; null becomes RefreshException.
    return (ServiceLocator.current().lookup(114712883)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ItemTag
  }
}
