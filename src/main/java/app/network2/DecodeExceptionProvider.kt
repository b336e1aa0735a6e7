/*
 * Fetches the registry's ComponentStarter entry. A missing entry throws RefreshException, and an
 * entry of another type fails the cast.
 */
package app.network2

import app.util3.ArrayComparator

object DecodeExceptionProvider : () -> ComponentStarter {
  override fun invoke(): ComponentStarter {
    return (ArrayComparator.getRegistry().get(3700425)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ComponentStarter
  }
}
