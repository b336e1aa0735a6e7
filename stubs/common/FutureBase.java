// Stand-in for a renamed Guava listenable future, used by app/util3/AppUtils.kt.
package common;

public abstract class FutureBase {
}
