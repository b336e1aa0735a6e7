// Stand-in for kotlinx-coroutines handleCoroutineException as the shrunk copy names it: hands the error to the thread's handler.
package r1

import kotlin.coroutines.CoroutineContext

object e_2 {
    fun K(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }
}
