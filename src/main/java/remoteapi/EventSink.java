/*
 * Receiver interface with one callback for prebuilt events and one for built results.
 */
package remoteapi;

import app.report2.EventBuilder;
import app.report2.PrebuiltEvent;

public interface EventSink {
    void onEvent(PrebuiltEvent event);

    void onResult(EventBuilder result);
}
