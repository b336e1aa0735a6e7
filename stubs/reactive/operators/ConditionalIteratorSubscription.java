// Stand-in for RxJava 2 FlowableFromIterable.IteratorConditionalSubscription (renamed by the shrinker): an item counts only when the subscriber takes it.
package reactive.operators;

import java.util.Iterator;

public class ConditionalIteratorSubscription extends IteratorSubscription {
    public final app.queue.LookupQueue conditional;

    public ConditionalIteratorSubscription(app.queue.LookupQueue downstream, Iterator iterator) {
        super(downstream, iterator);
        this.conditional = downstream;
    }

    @Override
    public boolean emit(Object item) {
        return conditional.contains(item);
    }
}
