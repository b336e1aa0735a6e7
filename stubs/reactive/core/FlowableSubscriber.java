// Stand-in for RxJava 2 FlowableSubscriber (renamed by the shrinker).
package reactive.core;

public interface FlowableSubscriber extends Subscriber {
}
