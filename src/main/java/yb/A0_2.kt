/*
 * Wraps the steps of a setup flow with event reporting and with mapping of errors into b_2. B()
 * checks a decoded message, adds two handlers to C.A and runs C.A(...). On failure it calls
 * o(null) on each child of the job in I.B.A, passes the child list to W and rethrows. C(), D() and
 * E() run suspending work and map each exception to a b_2 code. E() routes errors through G(),
 * which reads the active network's validation. F() hands j4 to every registered handler.
 */
package yb

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class A0_2(
    @JvmField val A: String,
    @JvmField val I: g_2,
    @JvmField val B: R0_2,
    @JvmField val C: o2_2,
) {
    @JvmField
    val D: Lazy<Any?>

    @JvmField
    val E: Lazy<Any?>

    @JvmField
    val F: Lazy<Any?>

    @JvmField
    val G: Lazy<Any?>

    @JvmField
    val H: Lazy<Any?>

    /**
     * Each lazy value comes from a shared initializer object and is computed only on first access;
     * H is read as the Application in B() and G().
     */
    init {
        U_2.B
        D = lazy(t0_2.A)
        E = lazy(u0_2.A)
        F = lazy(v0_2.A)
        G = lazy(w0_2.A)
        H = lazy(x0_2.A)
    }

    companion object {
        @JvmStatic
        suspend fun B(a0: A0_2, y3: Y3_2, l: Long) {
            try {
                // A W3_2 is decoded from the bytes of d2_2.B.E. A non-null message that fails the
                // I2.I check throws P2_2.
                val bytes = d2_2.B.E("")
                val message = I2.M(W3_2.E, bytes, bytes.size, B2_2.A)
                if (message != null && !I2.I(message, true)) {
                    throw P2_2(r3_2().message)
                }
                message as W3_2
                U_2.B
                lazy(l0_2.A).value as s1_2
                val defaults = V3_2.F
                app.arrays.B_2.h(defaults.E)
                app.arrays.B_2.h(defaults.E)
            } catch (e: Exception) {
                // Any Exception raised in the setup block is rethrown as a b_2 with category a_2.L
                // and code Z_2.h, keeping only its message.
                throw b_2(a_2.L, Z_2.h, e.message)
            }

            val handlers = ArrayList<H0_2>()
            // G4_2 receives the Application from H together with B.A() and I, while K1_2 receives
            // B and I. The list passes through app.arrays.B_2.e before each entry is cast and
            // added to C.A.
            handlers.add(G4_2(a0.H.value as Application, a0.B.A(), a0.I))
            handlers.add(K1_2(a0.B, a0.I))
            for (handler in app.arrays.B_2.e(handlers)) {
                a0.C.A.add(handler as H0_2)
            }

            val result = a0.C.A(l, y3, a0.B)
            // A success returns at once. A failure's exception is rethrown only after the children
            // are handled.
            val error = result.exceptionOrNull() ?: return

            // On failure, cancel the running children and wait for them before rethrowing.
            val children = a0.I.B.A[app.coroutine.A_2.A]?.children
            // children is null when the job context has no element under app.coroutine.A_2.A, and
            // then no o(null) calls are made.
            if (children != null) {
                for (child in children) {
                    child.o(null)
                }
            }
            U8.f0_2.W(H0.l1_2.o(a0.I.B.A).children.toList())
            throw error
        }
    }

    fun A(a: xb.A_2, c4: c4_2, y3: Y3_2): i4_2 {
        val builder: F2_2 = i4_2.E.O() as h4_2
        // Each field update copies the builder's message before it is changed.
        builder.F()
        builder.A as i4_2
        builder.F()
        builder.A as i4_2
        builder.F()
        builder.A as i4_2
        builder.F()
        builder.A as i4_2
        builder.F()
        builder.A as i4_2
        return builder.D() as i4_2
    }

    /**
     * Event 27, tagged with s, brackets the T2.G_2.o call and ends with A() on success or B(error)
     * on failure. A b_2 passes unchanged, y4.y_2 maps to Z_2.v and any other Exception maps to
     * Z_2.U, all under a_2.C.
     */
    suspend fun C(s: String, l: Long): c4_2 {
        val category = a_2.C
        val r0 = B.A()
        r0.F = s
        val event = r0.B(27)
        try {
            val result = T2.G_2.o(u1_2(C, s, l, null)) as c4_2
            event.A()
            return result
        } catch (e: b_2) {
            event.B(e)
            throw e
        } catch (e: y4.y_2) {
            val error = b_2(category, Z_2.v, e.message)
            event.B(error)
            throw error
        } catch (e: Exception) {
            val error = b_2(category, Z_2.U, e.message)
            event.B(error)
            throw error
        }
    }

    /**
     * Runs s0_2 through e0 with l, with no event recorded. A y4.y_2 maps to Z_2.v and any other
     * non-b_2 exception maps to Z_2.j under a_2.C.
     */
    suspend fun D(l: Long, y3: Y3_2) {
        val category = a_2.C
        try {
            app.util3.L_2.e0(l, s0_2(this, y3, l, null))
        } catch (e: b_2) {
            throw e
        } catch (e: y4.y_2) {
            throw b_2(category, Z_2.v, e.message)
        } catch (e: Exception) {
            throw b_2(category, Z_2.j, e.message)
        }
    }

    suspend fun E(l: Long): Y3_2 {
        val category = a_2.D
        // Event 22 covers the fetch. Every mapped error goes through G(), so without a validated
        // network it becomes a Z_2.i error under a_2.D.
        val event = B.B(22)
        try {
            return app.util3.L_2.e0(l, z0_2(this, event, null)) as Y3_2
        } catch (e: b_2) {
            var error = e
            // Only a b_2 of category a_2.D is checked again. For example, on a validated network G
            // returns that same error, and a b_2 of any other category passes unchanged.
            if (error.A == category) {
                error = G(error, error)
            }
            event.B(error)
            throw error
        } catch (e: y4.y_2) {
            val error = G(e, b_2(category, Z_2.v, e.message))
            event.B(error)
            throw error
        } catch (e: Exception) {
            val error = G(e, b_2(category, Z_2.r, e.message))
            event.B(error)
            throw error
        }
    }

    /**
     * Errors here are not rethrown. They are only reported on event 29, with each non-b_2
     * exception mapped to Z_2.n under a_2.C.
     */
    fun F(s: String, j4: j4_2) {
        val r0 = B.A()
        r0.F = s
        val event = r0.B(29)
        try {
            val entries = j4.E
            // The capacity is derived through P from X(entries, 10) and raised to at least 16, so
            // a computed value of 4 gives 16.
            val capacity = m0.A_2.P(jh.g_2.X(entries, 10))
            val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
            val iterator = entries.iterator()
            if (iterator.hasNext()) {
                A2.O0_2.W(iterator.next())
                throw NullPointerException()
            }
            (F.value as d_2).A(map)
            val handlers = C.A
            val size = handlers.size
            // Handlers get j4 in index order. An exception from one skips the rest and is reported
            // on the event.
            for (index in 0 until size) {
                (handlers[index] as H0_2).K(j4)
            }
            event.A()
        } catch (e: b_2) {
            event.B(e)
        } catch (e: Exception) {
            event.B(b_2(a_2.C, Z_2.n, e.message))
        }
    }

    /**
     * Returns [b] when the active network is validated, otherwise a network error built from [e].
     */
    fun G(e: Exception, b: b_2): b_2 {
        U_2.B
        lazy(p0_2.A).value as c_2?
        val context: Context = H.value as Application
        try {
            val manager = context.getSystemService("connectivity") as ConnectivityManager
            val network = manager.activeNetwork
            // A null active network, null capabilities or a network without the validated
            // capability all fall through to a Z_2.i error under a_2.D that carries e's message.
            if (network != null) {
                val capabilities = manager.getNetworkCapabilities(network)
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    return b
                }
            }
        } catch (ignored: Exception) {
            // Connectivity could not be read; report a network error.
        }
        return b_2(a_2.D, Z_2.i, e.message)
    }
}
