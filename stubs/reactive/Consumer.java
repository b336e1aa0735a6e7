// Stand-in for RxJava 2 Consumer (renamed by the shrinker).
package reactive;

public interface Consumer {
    void accept(Object value);
}
