/*
 * Retrieves the Android Application object from the registry, throwing RefreshException when
 * nothing is stored under its key.
 */
package app.network2

import android.app.Application
import app.util3.ArrayComparator

object ProviderApplication : () -> Application {
  override fun invoke(): Application {
    return (ArrayComparator.getRegistry().get(735120228)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as Application
  }
}
