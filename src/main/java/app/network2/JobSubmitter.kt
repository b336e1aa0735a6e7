package app.network2

import java.util.UUID
import jobs.JobRunner
import kotlin.coroutines.cancellation.CancellationException

/**
 * JobSubmitter runs jobs inside a traced session.
 */
class JobSubmitter(
  val config: Refresher,
  val tag: String,
  val retryPolicy: ScopeHolder,
  val session: ScrollRunnable
) : JobRunner {

  /**
   * Zero length matches too, so an empty name passes.
   */
  companion object {
    /** Matches up to 100 letters, digits, '/' or '_'. */
    @JvmField
    val NAME_PATTERN = Regex("^[a-zA-Z0-9/_]{0,100}$")
  }

  /**
   * Runs a job under a new random id.
   * @param request The job request containing execution parameters
   * @param timeoutMillis Passed on to the job block
   * @return The job's result, or a failure carrying the error details
   */
  override suspend fun enqueue(request: RequestOptions, timeoutMillis: Long): Result<Any?> {
    return try {
      // A fresh id for each call; it also becomes the session tag.
      val jobId = UUID.randomUUID().toString()
      val block = CachedFetchCoroutine(this, timeoutMillis, request, jobId, null)
      runInTransaction(jobId, block)
    } catch (e: RefreshException) {
      // Every Exception but a cancellation reaches here as RefreshException, so enqueue returns a
      // failure instead of throwing.
      Result.failure(e.toException())
    }
  }

  /**
   * Runs a block of code within a trace transaction.
   * @param operationName Name of the operation for tracing
   * @param block Code to execute within the transaction
   * @return The block's result
   */
  private suspend fun runInTransaction(
    operationName: String,
    block: CachedFetchCoroutine
  ): Result<Any?> {
    val session = session.fork()
    session.requestId = operationName
    val transaction = session.createReport(9)

    return try {
      val result = (block as suspend (ScrollRunnable) -> Result<Any?>)(session)
      // Reached only on success; the failure paths call error() instead.
      transaction.reportSuccess()
      result
    } catch (e: RefreshException) {
      transaction.reportFailure(e)
      throw e
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // Other exceptions keep only their message; the wrapper is recorded on the trace, then
      // rethrown.
      val wrappedException = RefreshException(
        baseMessage = ErrorCode.ERROR_1,
        errorMessage = ValueType.TYPE_61,
        throwable = e.message
      )
      transaction.reportFailure(wrappedException)
      throw wrappedException
    }
  }
}
