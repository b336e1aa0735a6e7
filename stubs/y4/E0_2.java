// Stand-in for a kotlinx-coroutines internal context element (shrunk name y4.E0_2; the copy is in src/main/java/y4).
package y4;

public interface E0_2 extends kotlin.coroutines.CoroutineContext.Element {
}
