/*
 * Returns the registry's ComponentRef, throwing RefreshException rather than returning null when
 * the key has no entry.
 */
package app.network2

import app.util3.ArrayComparator

object PresentationProvider : () -> ComponentRef {
  override fun invoke(): ComponentRef {
    return (ArrayComparator.getRegistry().get(3700414)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ComponentRef
  }
}
