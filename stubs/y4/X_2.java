// Stand-in for a kotlinx-coroutines internal context element (shrunk name y4.X_2; the copy is in src/main/java/y4).
package y4;

public interface X_2 extends kotlin.coroutines.CoroutineContext.Element {
}
