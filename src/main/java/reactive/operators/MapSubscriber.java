/*
 * Maps values for a plain subscriber: onNext maps and forwards each value, and poll maps values
 * taken from queue.
 */
package reactive.operators;

import com.google.android.play.core.integrity.w_2;
import reactive.helpers.FaultBarrier;
import reactive.subscribers.BasicFuseableSubscriber;

public final class MapSubscriber extends BasicFuseableSubscriber {
    public final reactive.functions.Function mapper;

    public MapSubscriber(reactive.core.Subscriber actual, reactive.functions.Function mapper) {
        super(actual);
        this.mapper = mapper;
    }

    @Override
    public final void onNext(Object t) {
        if (done) {
            return;
        }
        if (sourceMode != 0) {
            downstream.onNext(null);
            return;
        }

        Object v;

        try {
            v = mapper.apply(t);
            FaultBarrier.requireNonNull(v, "The mapper function returned a null value.");
        } catch (Throwable ex) {
            w_2.L(ex);
            // Upstream is cancelled before onError, so no further values arrive after the error is
            // signalled.
            upstream.cancel();
            onError(ex);
            return;
        }

        downstream.onNext(v);
    }

    @Override
    public final Object poll() {
        Object t = queue.poll();
        if (t != null) {
            // A null from queue means nothing is ready and is returned as is; mapper failures are
            // thrown to the caller.
            Object result = mapper.apply(t);
            FaultBarrier.requireNonNull(result, "The mapper function returned a null value.");
            return result;
        }
        return null;
    }
}
