/*
 * Resolves the ComponentCleaner from the registry. A missing entry throws RefreshException, so
 * callers never receive null.
 */
package app.network2

import app.util3.ArrayComparator

object PicturesProvider : () -> ComponentCleaner {
  override fun invoke(): ComponentCleaner {
    return (ArrayComparator.getRegistry().get(114713286)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ComponentCleaner
  }
}
