/*
 * Supplies the shared BackgroundExecutor by looking it up in the ArrayComparator registry,
 * throwing RefreshException when no entry exists.
 */
package app.network2

import app.util3.ArrayComparator

object BackgroundExecutorProvider : () -> BackgroundExecutor {
  override fun invoke(): BackgroundExecutor {
    return (ArrayComparator.getRegistry().get(114713255)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as BackgroundExecutor
  }
}
