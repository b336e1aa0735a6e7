// Stand-in for RxJava 2 BasicFuseableConditionalSubscriber (renamed by the shrinker).
package reactive.subscribers;

public abstract class BasicFuseableConditionalSubscriber extends BasicFuseableSubscriber implements app.queue.LookupQueue {
    public final app.queue.LookupQueue downstream;

    public BasicFuseableConditionalSubscriber(app.queue.LookupQueue downstream) {
        super(downstream);
        this.downstream = downstream;
    }
}
