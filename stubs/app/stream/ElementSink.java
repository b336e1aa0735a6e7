// Stand-in for RxJava 2's subscriber side of a conditional subscriber (renamed by the shrinker).
package app.stream;

public interface ElementSink extends reactive.core.FlowableSubscriber {
}
