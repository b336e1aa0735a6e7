package y2

import Ff.j_2
import Ff.l_2
import kotlin.jvm.internal.Ref

// Records in A whether the visited annotation is t5.A_2.B.
class A_2(@JvmField val A: Ref.BooleanRef) : l_2 {

    /**
     * Only sets the flag; a later non-matching annotation leaves it true.
     */
    override fun A(classId: uh.B_2, source: resolve.B_2): j_2? {
        if (classId == t5.A_2.B) {
            A.element = true
        }
        return null
    }

    override fun visitEnd() {}
}
