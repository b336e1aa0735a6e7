// Stand-in for SuspendBlock (a suspending block), a kotlinx-coroutines internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package functions;

public interface SuspendBlock {
    Object invoke(Object receiver, Object continuation);
}
