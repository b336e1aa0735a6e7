/*
 * Returns the PagerComponent stored in the registry. It throws RefreshException if the entry is
 * absent and ClassCastException if it has another type.
 */
package app.network2

import app.util3.ArrayComparator

object PagerProvider : () -> PagerComponent {
  override fun invoke(): PagerComponent {
    return (ArrayComparator.getRegistry().get(3700415)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as PagerComponent
  }
}
