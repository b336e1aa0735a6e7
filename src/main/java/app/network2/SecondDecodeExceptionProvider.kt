/*
 * Reads the same registry key as DecodeExceptionProvider, so both yield the ComponentStarter
 * stored under that key or throw alike.
 */
package app.network2

import app.util3.ArrayComparator

object SecondDecodeExceptionProvider : () -> ComponentStarter {
  override fun invoke(): ComponentStarter {
    return (ArrayComparator.getRegistry().get(3700425)
      ?: throw RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_94
      )) as ComponentStarter
  }
}
