// Stand-in for RxJava 2's queue-size marker (renamed by the shrinker).
package app.counting;

public interface Counter {
}
