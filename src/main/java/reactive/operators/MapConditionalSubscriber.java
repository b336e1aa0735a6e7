/*
 * Applies mapper to each value on its way to a LookupQueue downstream, along three paths: onNext
 * pushes mapped values, contains maps a value and then asks downstream.contains, and poll maps
 * values taken from queue.
 */
package reactive.operators;

import app.queue.LookupQueue;
import reactive.helpers.FaultBarrier;
import reactive.subscribers.BasicFuseableConditionalSubscriber;

public final class MapConditionalSubscriber extends BasicFuseableConditionalSubscriber {
    public final reactive.functions.Function mapper;

    public MapConditionalSubscriber(LookupQueue t, reactive.functions.Function mapper) {
        super((LookupQueue) t);
        this.mapper = mapper;
    }

    @Override
    public final void onNext(Object t) {
        if (done) {
            return;
        }
        // In a non-zero sourceMode the value is not mapped here; a null goes downstream and values
        // are mapped later in poll.
        if (sourceMode != 0) {
            downstream.onNext(null);
            return;
        }

        Object v;

        try {
            v = mapper.apply(t);
            FaultBarrier.requireNonNull(v, "The mapper function returned a null value.");
        } catch (Throwable ex) {
            fail(ex);
            return;
        }

        downstream.onNext(v);
    }

    @Override
    public final boolean contains(Object t) {
        if (done) {
            return false;
        }
        Object value;

        try {
            value = mapper.apply(t);
            FaultBarrier.requireNonNull(value, "The mapper function returned a null value.");
        } catch (Throwable ex) {
            fail(ex);
            // A mapper failure ends the stream through fail and reports true.
            return true;
        }

        return downstream.contains(value);
    }

    @Override
    public final Object poll() {
        Object t = queue.poll();
        if (t != null) {
            // Mapper failures here are not caught and reach whoever called poll.
            Object result = mapper.apply(t);
            FaultBarrier.requireNonNull(result, "The mapper function returned a null value.");
            return result;
        }
        return null;
    }
}
