// Stand-in for the shrunk SDK setup internals that the copy in src/main/java/yb uses (an SDK's
// initialisation on kotlinx-coroutines; the SDK is not served): error categories and codes, the
// event reporter, the handler registry, config messages and lazy component factories, with a small
// working behaviour (the registry runs its handlers; events and errors carry their codes).
package yb

import android.app.Application
import android.content.Context
import kotlinx.coroutines.Job

/** Error category. */
enum class a_2 { C, D, L }

/** Error code. */
@Suppress("EnumEntryName")
enum class Z_2 { h, i, j, n, r, s, v, U }

/** An SDK error with its category (A) and code (B). */
class b_2(@JvmField val A: a_2, @JvmField val B: Z_2, message: String?) : Exception(message)

/** Marks the SDK classes as loaded (a static initialiser hook). */
object U_2 {
    @JvmField val B: Any = Any()
}

/** Cancels a child job of the setup scope. */
fun Job.o(cause: Throwable?) {
    cancel(if (cause == null) null else kotlinx.coroutines.CancellationException(cause.message, cause))
}

/** The SDK scope: B.A is its coroutine context. */
class g_2(@JvmField val B: Scope) {
    class Scope(@JvmField val A: kotlin.coroutines.CoroutineContext)
}

/** The event reporter: A() starts an event builder, B(code) an event. */
class R0_2 {
    class Builder(private val reporter: R0_2) {
        @JvmField var F: String? = null

        fun B(code: Int): Event = Event(code, F)
    }

    class Event(@JvmField val code: Int, @JvmField val detail: String?) {
        @JvmField var error: Throwable? = null
        @JvmField var done = false

        fun A() {
            done = true
        }

        fun B(error: Throwable) {
            this.error = error
            done = true
        }
    }

    fun A(): Builder = Builder(this)

    fun B(code: Int): Event = Event(code, null)
}

/** A setup handler. */
abstract class H0_2 {
    open fun K(config: j4_2) {}
}

class G4_2(@JvmField val application: Application, @JvmField val events: R0_2.Builder, @JvmField val scope: g_2) : H0_2()

class K1_2(@JvmField val reporter: R0_2, @JvmField val scope: g_2) : H0_2()

/** The handler registry: A holds the handlers; A(timeout, config, reporter) runs them. */
class o2_2 {
    @JvmField val A = ArrayList<H0_2>()

    fun A(timeoutMillis: Long, config: Y3_2, reporter: R0_2): Result<Unit> = runCatching {
        for (handler in A) handler.K(j4_2(emptyList<Any?>()))
    }
}

/** The fetched configuration. */
class Y3_2
class c4_2
class s1_2
class c_2
class M1_2

/** Config entries to apply. */
class j4_2(@JvmField val E: Collection<Any?>)

/** Applies config values to a map. */
class d_2 {
    fun A(values: MutableMap<Any?, Any?>) {}
}

/** Lazy component factories: each A creates its component on first use. */
class t0_2 { companion object { @JvmField val A: () -> Any? = { Any() } } }
class u0_2 { companion object { @JvmField val A: () -> Any? = { Any() } } }
class v0_2 { companion object { @JvmField val A: () -> Any? = { d_2() } } }
class w0_2 { companion object { @JvmField val A: () -> Any? = { Any() } } }
class x0_2 { companion object { @JvmField val A: () -> Any? = { ads.util.AppContextHolder.getContext() } } }
class l0_2 { companion object { @JvmField val A: () -> Any? = { s1_2() } } }
class p0_2 { companion object { @JvmField val A: () -> Any? = { c_2() } } }

/** Encoded defaults: B.E(name) is the stored bytes for a name (none here). */
class d2_2 {
    fun E(name: String): ByteArray = ByteArray(0)

    companion object {
        @JvmField val B = d2_2()
    }
}

/** A config message (protobuf-like) and its default instance E. */
class W3_2 {
    companion object {
        @JvmField val E = W3_2()
    }
}

/** The extension registry of the message parser. */
class B2_2 {
    companion object {
        @JvmField val A = B2_2()
    }
}

/** The message parser: M parses bytes into a message like the default; I checks it is complete. */
object I2 {
    fun M(defaultInstance: Any?, bytes: ByteArray, length: Int, registry: B2_2): Any? = if (length >= 0) W3_2() else null

    fun I(message: Any?, strict: Boolean): Boolean = message is W3_2
}

class P2_2(message: String?) : Exception(message)

class r3_2 : Exception("Message was missing required fields.")

/** The built-in defaults (F.E). */
class V3_2(@JvmField val E: Any?) {
    companion object {
        @JvmField val F = V3_2(null)
    }
}

/** A message builder: F copies on write, A is the message, D builds it. */
open class F2_2 {
    @JvmField var A: Any? = i4_2()

    fun F() {}

    fun D(): Any? = A
}

class h4_2 : F2_2()

class i4_2 {
    companion object {
        @JvmField val E = Defaults()
    }

    class Defaults {
        fun O(): Any = h4_2()
    }
}

/** Coroutine bodies of the setup steps (built with no continuation; run through the helpers). */
class u1_2(@JvmField val registry: o2_2, @JvmField val name: String, @JvmField val timeout: Long, @JvmField val completion: Any?) : () -> Any? {
    override fun invoke(): Any? = c4_2()
}

class s0_2(@JvmField val owner: Any?, @JvmField val config: Y3_2, @JvmField val timeout: Long, @JvmField val completion: Any?) : () -> Any? {
    override fun invoke(): Any? = config
}

class z0_2(@JvmField val owner: Any?, @JvmField val event: R0_2.Event, @JvmField val completion: Any?) : () -> Any? {
    override fun invoke(): Any? = Y3_2()
}
