// Stand-in for RxJava 2 Function (renamed by the shrinker).
package reactive;

public interface Function {
    Object apply(Object value);
}
