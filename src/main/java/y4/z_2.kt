/*
 * Coroutine body that is also a U_2 job: it builds its own context from a parent context and turns
 * each completion result into a job state. Resuming runs the result through s(); i.B ends the
 * call, and any other state goes to R(). z() starts a block in one of the modes selected by the
 * start value.
 */
package y4

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * Base class for coroutines that are also jobs.
 */
abstract class z_2<in T>(
    parentContext: CoroutineContext,
    active: Boolean,
) : U_2(active), Continuation<T>, b_2 {

    /**
     * Context containing this job.
     */
    @JvmField
    val E: CoroutineContext

    /**
     * The parent context's A_2.A element, which may be null, goes to p() before E is built, so E
     * holds the parent context with this job added.
     */
    init {
        p(parentContext[A_2.A])
        E = parentContext + this
    }

    final override fun V(): String {
        return javaClass.simpleName + " was cancelled"
    }

    final override val context: CoroutineContext
        get() = E

    final override val isActive: Boolean
        get() = super.isActive

    final override fun l(cause: D2.F_2) {
        r1.e_2.K(E, cause)
    }

    final override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        // A failure becomes an F_2 that wraps the exception with false, while a success passes its
        // raw value, null included, to s().
        val state = s(if (exception != null) F_2(exception, false) else result.getOrNull())
        if (state === i.B) return
        R(state)
    }

    override fun t(): String = super.t()

    final override fun w(): CoroutineContext = E

    final override fun w(state: Any?) {
        if (state is F_2) {
            val cause = state.B
            F_2.C.get(state)
        }
    }

    /**
     * Starts this coroutine with the given start mode, [receiver] and [block].
     */
    fun <R> z(
        start: f_2,
        receiver: R,
        block: suspend R.() -> T,
    ) {
        // The start value's ordinal is mapped through d_2's switch table. Mapped value 4 does
        // nothing, and a value with no case throws D2.F_2.
        when (d_2.`$SwitchMap$y4$f_2`[start.ordinal]) {
            1 -> Wb.B_2.T(block, receiver, this)
            // Case 2 creates the coroutine, wraps it with the context's interceptor and resumes it
            // with Unit.
            2 -> block.createCoroutineUnintercepted(receiver, this).intercepted().resume(Unit)
            // Case 3 runs the block at once on the calling thread. I_2.D sets context state, and
            // I_2.A restores the old value in finally even when the block throws. A thrown
            // exception completes this coroutine as a failure. A direct result completes it as a
            // success, and COROUTINE_SUSPENDED leaves completion to a later resume.
            3 -> {
                val value = try {
                    val context = E
                    val oldValue = I5.I_2.D(context, null)
                    try {
                        block.startCoroutineUninterceptedOrReturn(receiver, this)
                    } finally {
                        I5.I_2.A(context, oldValue)
                    }
                } catch (e: Throwable) {
                    resumeWith(Result.failure(e))
                    return
                }
                if (value !== COROUTINE_SUSPENDED) {
                    @Suppress("UNCHECKED_CAST")
                    resumeWith(Result.success(value as T))
                }
            }
            4 -> {}
            else -> throw D2.F_2(0, 0)
        }
    }
}
