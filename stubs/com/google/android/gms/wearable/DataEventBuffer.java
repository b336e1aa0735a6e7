// Stand-in for Play services' DataEventBuffer (play-services-wearable): the served buffer reads its events from a
// DataHolder (play-services-basement), whose constructor the Java verifier refuses, so no served buffer can be made
// here. This one holds the data events that the device's data layer (DataClient) hands to a listener service.
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
    private final List<DataEvent> events;

    DataEventBuffer(List<DataEvent> events) {
        this.events = events;
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }

    /** The events hold no outside resource, so nothing is freed. */
    public void close() {
    }
}
