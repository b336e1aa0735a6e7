// Stand-in for RxJava 2's fusable flowable view (renamed by the shrinker).
package app.stream;

public interface QueueIterator extends reactive.core.Publisher {
}
