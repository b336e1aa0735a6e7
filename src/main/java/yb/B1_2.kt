/*
 * Lazy initializer that looks up an M1_2 by a fixed id through O_2.M0() and throws b_2 with code
 * Z_2.s when none is found.
 */
package yb

import kotlin.jvm.internal.Lambda

class B1_2(i: Int) : Lambda<M1_2>(i), () -> M1_2 {
    override fun invoke(): M1_2 {
        U_2.B
        val found = app.util3.O_2.M0().A(114712201)
            ?: throw b_2(a_2.C, Z_2.s, null)
        return found as M1_2
    }

    companion object {
        @JvmField
        val A = B1_2(0)
    }
}
