package app.util3

import K2.T_2
import android.text.TextUtils
import android.view.View
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.util.Collections
import java.util.concurrent.ExecutionException
import r3.e_2
import r3.f_2
import r3.q_2
import r3.y0_2
import s1.n0_2

// This file holds the last section of the AppUtils object: future and byte helpers,
// hex decoding, tree node merging, synthetic descriptor building and deserialization.
// Members declared in other sections that this part calls:
//   fun applyViewInsets(view: View, drawable: Zd.K_2)
//   fun copyBytes(bytes: ByteArray): ByteArray
//   fun throwNotNullViolation(code: Int)
//   fun readIntLe(offset: Int, bytes: ByteArray): Int
object AppUtils {
    /**
     * Waits only on a future that is already done. Each interrupt during get() is absorbed and
     * retried, and the finally block sets the interrupt flag again so callers still see it.
     */
    @Throws(ExecutionException::class)
    fun getUninterruptibly(future: T.S_2<*>): Any? {
        var interrupted = false
        // The check throws IllegalStateException before get() is called, so an unfinished future
        // is rejected rather than waited on.
        check(future.isDone) { j9.J_2.T("Future was expected to be done: %s", future) }
        try {
            while (true) {
                try {
                    return future.get()
                } catch (_: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Both null and "" count as empty. With no arguments the result is true.
     */
    fun allNotEmpty(vararg strings: String?): Boolean {
        return strings.all { !TextUtils.isEmpty(it) }
    }

    fun refreshBackground(view: View) {
        val background = view.background
        // Other background types are left untouched.
        if (background is Zd.K_2) {
            applyViewInsets(view, background)
        }
    }

    /**
     * Two hex characters make one byte, high nibble first. For example, "1f" gives (1 shl 4) + 15
     * = 31.
     */
    fun hexToBytes(source: String): ByteArray {
        val res = ByteArray(source.length / 2)
        var i = 0
        while (i < source.length) {
            res[i / 2] = ((Character.digit(source[i], 16) shl 4)
                + Character.digit(source[i + 1], 16)).toByte()
            i += 2
        }
        return res
    }

    /**
     * Throws when max exceeds 1073741823. Otherwise it returns the larger of min and max, capped
     * at 1073741823. For example, (5, 10) gives 10 and (20, 10) gives 20.
     */
    fun clamp(min: Int, max: Int): Int {
        if (max > 1073741823) {
            throw IllegalArgumentException(
                Vc.B_2.Q(
                    "min (%s) must be less than or equal to max (%s)", max, 1073741823
                )
            )
        }
        return min.coerceAtLeast(max).coerceAtMost(1073741823)
    }

    /**
     * Returns -1 unless first <= -12 and second <= -65.
     */
    fun encodeUtf8Pair(first: Int, second: Int): Int {
        return if (first <= -12 && second <= -65) {
            first xor (second shl 8)
        } else {
            -1
        }
    }

    /**
     * Reads a little-endian long. The masks stop the low int's sign from spreading into the high
     * word. With low = -1 and high = 0 the result is 0xFFFFFFFF, not -1.
     */
    fun readLong(offset: Int, bs: ByteArray): Long {
        val low = readIntLe(offset, bs).toLong() and 0x00000000FFFFFFFFL
        val high = readIntLe(offset + 4, bs).toLong() and 0x00000000FFFFFFFFL
        return (high shl 32) or low
    }

    /**
     * Both nodes must have the same height A, and the merged node keeps that height. The key and
     * both masks come from the same seed with addresses that differ only in D, so each prf.A call
     * yields different bytes.
     */
    fun mergeTreeNodes(
        params: ah.O_2?, left: ah.b_2?, right: ah.b_2?, addr: ah.T_2?
    ): ah.b_2? {
        var addr = addr
        if (left == null) throw NullPointerException("left == null")
        if (right == null) throw NullPointerException("right == null")
        if (left.A != right.A) {
            throw IllegalStateException("height of both nodes must be equal")
        }
        // A null params fails here, before addr is looked at.
        val seed = Yh.C_2.r(params!!.D)
        // With D = 0 the derived bytes are the hashing key
        if (addr is ah.L_2) {
            val builder = ah.K_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.G = addr.G
            builder.D = 0
            addr = ah.L_2(builder)
        } else if (addr is ah.I_2) {
            val builder = ah.H_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.D = 0
            addr = ah.I_2(builder)
        }
        val addrBytes = addr!!.A()
        val prf = params.B
        val key = prf.A(seed, addrBytes)
        // With D = 1 the derived bytes mask the left node
        if (addr is ah.L_2) {
            val builder = ah.K_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.G = addr.G
            builder.D = 1
            addr = ah.L_2(builder)
        } else if (addr is ah.I_2) {
            val builder = ah.H_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.D = 1
            addr = ah.I_2(builder)
        }
        val rand0 = prf.A(seed, addr!!.A())
        // With D = 2 the derived bytes mask the right node
        if (addr is ah.L_2) {
            val builder = ah.K_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.G = addr.G
            builder.D = 2
            addr = ah.L_2(builder)
        } else if (addr is ah.I_2) {
            val builder = ah.H_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.D = 2
            addr = ah.I_2(builder)
        }
        val rand1 = prf.A(seed, addr!!.A())

        // left.B, right.B, rand0 and rand1 must each hold at least n bytes.
        val n = params.A.A
        // randomizerBitmask = (left xor rand0) concat (right xor rand1)
        val randomizerBitmask = ByteArray(n * 2)
        for (i in 0..<n) {
            randomizerBitmask[i] = (copyBytes(left.B)[i].toInt() xor rand0[i].toInt()).toByte()
        }

        for (i in 0..<n) {
            randomizerBitmask[i + n] = (copyBytes(right.B)[i].toInt() xor rand1[i].toInt()).toByte()
        }

        // The bitmask has 2n bytes, so these checks pass only when n equals prf.B.
        if (key.size != prf.B) {
            throw IllegalArgumentException("wrong key length")
        }
        if (randomizerBitmask.size != prf.B * 2) {
            throw IllegalArgumentException("wrong in length")
        }

        return ah.b_2(
            left.A,
            prf.B(
                1,
                key,
                randomizerBitmask
            )
        )
    }

    /**
     * Returns null when no item class is found. A null wrapper reports code 26 before throwing.
     */
    fun buildSyntheticFunction(wrapper: q_2?): b4.F_2? {
        if (wrapper == null) {
            throwNotNullViolation(26)
            throw NullPointerException()
        }
        val itemClass = app.util5.E_2.J(descriptors.I_2.L(wrapper), uh.J_2.C) ?: return null

        val annotations = C3.I_2.A
        val modality = r3.C_2.FINAL
        val visibility = y0_2.E
        val name = T_2.D
        val kind = f_2.SYNTHESIZED

        val syntheticFunction =
            b4.F_2.m0(wrapper, modality, false, name, kind, wrapper.source)

        val syntheticConstructor = b4.G_2(
            syntheticFunction,
            annotations,
            modality,
            visibility, false, false, false, kind, null,
            wrapper.source
        )
        syntheticFunction.p0(syntheticConstructor, null, null, null)

        val simpleType = s1.M_2.L(
            s1.j_2.C,
            itemClass.i(),
            Collections.singletonList(n0_2(wrapper.n())),
            false
        )

        // Both list arguments receive the shared empty list
        syntheticFunction.r0(
            simpleType,
            Collections.emptyList(),
            null,
            null,
            Collections.emptyList()
        )

        // Runs after r0 so the constructor gets the return type that r0 just set.
        syntheticConstructor.n0(syntheticFunction.returnType)

        return syntheticFunction
    }

    /**
     * Annotations are checked before type, so a null annotations argument throws even when type is
     * null. The name follows the index: 2 gives "_context_receiver_2".
     */
    fun createContextReceiver(
        container: e_2?,
        type: s1.J_2?,
        name: uh.G_2?,
        annotations: C3.J_2?,
        index: Int
    ): b4.I_2? {
        if (annotations == null) {
            throwNotNullViolation(33)
            throw NullPointerException()
        }

        if (type == null) {
            return null
        }
        val contextReceiver = m.C_2(container, type, name)
        return b4.I_2(
            container,
            contextReceiver,
            annotations,
            uh.G_2.L("_context_receiver_" + index)
        )
    }

    /**
     * Exactly one object is accepted. Trailing bytes or an object of another class both raise
     * IOException.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun <T> deserialize(byteStream: ByteArray?, type: Class<T>): T {
        val bis = ByteArrayInputStream(byteStream)
        // Stream that only resolves classes permitted for the requested type
        val ois: ObjectInputStream = ah.A_2(type, bis)
        val obj = ois.readObject()
        if (ois.available() != 0) {
            throw IOException("unexpected data found at end of ObjectInputStream")
        }

        if (!type.isInstance(obj)) {
            throw IOException("unexpected class found in ObjectInputStream")
        }

        return type.cast(obj)
    }
}
