/*
 * Fetches the ComponentSetup from the registry. BackgroundExecutor.factory calls this only when
 * its lazy value is first read.
 */
package app.network2

import app.util3.ArrayComparator

object ItemTagProvider : () -> ComponentSetup {
  override fun invoke(): ComponentSetup {
    return (ArrayComparator.getRegistry().get(114712883)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ComponentSetup
  }
}
