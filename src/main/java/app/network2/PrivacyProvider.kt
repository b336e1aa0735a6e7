/*
 * Looks up the ComponentListener in the registry. It throws RefreshException if the entry is
 * absent, or ClassCastException if it has another type.
 */
package app.network2

import app.util3.ArrayComparator

object PrivacyProvider : () -> ComponentListener {
  override fun invoke(): ComponentListener {
    return (ArrayComparator.getRegistry().get(114713379)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ComponentListener
  }
}
