// Stand-in for RxJava 2 Consumer as the operator copies name it (renamed by the shrinker).
package reactive.functions;

public interface Consumer {
    void accept(Object value);
}
