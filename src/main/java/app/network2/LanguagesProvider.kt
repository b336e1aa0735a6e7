/*
 * Looks up the registry's ComponentReporter on each call. A missing entry raises RefreshException
 * with ERROR_1 and TYPE_94.
 */
package app.network2

import app.util3.ArrayComparator

object LanguagesProvider : () -> ComponentReporter {
  override fun invoke(): ComponentReporter {
    return (ArrayComparator.getRegistry().get(114713131)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ComponentReporter
  }
}
