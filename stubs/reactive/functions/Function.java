// Stand-in for RxJava 2 Function as the operator copies name it (renamed by the shrinker).
package reactive.functions;

public interface Function {
    Object apply(Object value);
}
