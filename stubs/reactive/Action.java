// Stand-in for RxJava 2 Action (renamed by the shrinker).
package reactive;

public interface Action {
    void run();
}
