// Stand-in for RxJava 2 BiFunction (renamed by the shrinker).
package reactive;

public interface BiFunction {
    Object apply(Object first, Object second);
}
