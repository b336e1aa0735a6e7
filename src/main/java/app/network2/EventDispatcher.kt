package app.network2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * EventDispatcher runs report jobs and holds a list of [ReportPlugin]s.
 */
class EventDispatcher {

  var activeSession: ScrollRunnable? = null
  val interceptors: ArrayList<ReportPlugin>

  init {
    val localPlugins = emptyList<ReportPlugin>()
    interceptors = ArrayList()
    // localPlugins is empty, so interceptors always starts empty; plugins must be added after
    // construction.
    interceptors.addAll(localPlugins.toTypedArray().copyOf().asList())
  }

  /**
   * Runs a report job in a new coroutine scope.
   *
   * @param timeoutMillis Passed on to the job
   * @param scope Passed on to the job
   * @param report Passed on to the job
   * @return The job's result
   */
  suspend fun dispatch(
    timeoutMillis: Long,
    scope: RequestOptions,
    report: ScrollRunnable
  ): Result<Any?> {
    val job = SendReportsJob(this, report, timeoutMillis, scope, null)

    // Suspends until the job and all its children complete; any child failure cancels the rest.
    return coroutineScope(job as suspend CoroutineScope.() -> Result<Any?>)
  }
}
