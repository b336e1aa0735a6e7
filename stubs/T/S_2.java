// Stand-in for a renamed Guava listenable future, used by app/util3/AppUtils.kt.
package T;

public interface S_2<V> extends java.util.concurrent.Future<V> {
}
