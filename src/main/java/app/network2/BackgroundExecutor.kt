package app.network2

import kotlinx.coroutines.coroutineScope

/**
 * BackgroundExecutor runs work in a new coroutine scope.
 */
class BackgroundExecutor {

  /**
   * Lazily looked-up [ComponentSetup].
   */
  val factory = lazy(ItemTagProvider)

  /**
   * Runs the executor block in a new coroutine scope.
   *
   * @param decodeException Passed on to the block
   * @param scope Passed on to the block
   * @return The block's result
   */
  suspend fun runOnIo(decodeException: ComponentStarter, scope: ExecutionScope): Any? {
    // Returns only after the block and every coroutine it starts finish; a failing child cancels
    // the others and its exception is rethrown.
    return coroutineScope(
      ExecutorBlock(
        coroutineExecutor = this@BackgroundExecutor,
        decodeException = decodeException,
        coroutineScope = scope
      )
    )
  }
}
