// Stand-in for kotlinx-coroutines internals as the shrunk copy in src/main/java/y4 names them
// (U_2 JobSupport, O0_2 ChildHandleNode, L0_2 Incomplete, Q0_2 ChildJob, A_2 Job key, F_2 CompletedExceptionally,
// f_2 CoroutineStart, d_2 its when-mapping, i the completing marker, b_2 CoroutineScope); a small working job state.
package y4

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

interface b_2

interface Q0_2

interface L0_2 {
    fun b(): I5.NodeList?
}

open class O0_2(@JvmField val H: Q0_2) : I5.Z_2()

class A_2 {
    companion object {
        @JvmField
        val A: CoroutineContext.Key<U_2> = object : CoroutineContext.Key<U_2> {}
    }
}

class F_2(@JvmField val B: Throwable, handled: Boolean) {
    @Volatile
    @JvmField
    var _handled: Int = if (handled) 1 else 0

    companion object {
        @JvmField
        val C: AtomicIntegerFieldUpdater<F_2> = AtomicIntegerFieldUpdater.newUpdater(F_2::class.java, "_handled")
    }
}

enum class f_2 { DEFAULT, LAZY, ATOMIC, UNDISPATCHED }

object d_2 {
    @JvmField
    val `$SwitchMap$y4$f_2`: IntArray = intArrayOf(1, 4, 2, 3)
}

object i {
    @JvmField
    val B: Any = Any()
}

open class U_2(active: Boolean) : CoroutineContext.Element {
    @Volatile
    private var state: Any? = if (active) "Active" else "New"
    private var parent: U_2? = null

    override val key: CoroutineContext.Key<*> get() = A_2.A

    /** The current state: "New", "Active", or the final value (an F_2 when it failed). */
    fun h(): Any? = state

    fun p(parent: U_2?) {
        this.parent = parent
    }

    open val isActive: Boolean get() = state == "Active"

    open fun V(): String = "Job was cancelled"

    open fun l(cause: D2.F_2) {}

    /** Completes with the proposed value once; later calls return the marker i.B. */
    open fun s(proposedUpdate: Any?): Any? {
        if (state != "Active" && state != "New") return i.B
        state = proposedUpdate
        w(proposedUpdate)
        return proposedUpdate
    }

    open fun R(state: Any?) {}

    open fun t(): String = javaClass.simpleName

    open fun w(): CoroutineContext = this

    open fun w(state: Any?) {}
}

/** A setup failure of the coroutine layer (the shrunk copies catch it to wrap its message). */
open class y_2(message: String? = null) : Exception(message)
