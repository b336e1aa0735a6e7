/*
 * ElementSink extended with a membership test for an object.
 */
package app.queue;

import app.stream.ElementSink;

public interface LookupQueue extends ElementSink {
    boolean contains(Object obj);
}
