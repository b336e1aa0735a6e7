/*
 * Fetches the ComponentCounter from the registry each time it is invoked, or throws
 * RefreshException when no entry exists.
 */
package app.network2

import app.util3.ArrayComparator

object PhrasesProvider : () -> ComponentCounter {
  override fun invoke(): ComponentCounter {
    return (ArrayComparator.getRegistry().get(114712914)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ComponentCounter
  }
}
