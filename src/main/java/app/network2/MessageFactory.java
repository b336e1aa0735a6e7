/*
 * Lets callers check that a message class is supported and fetch its Marker3.
 */
package app.network2;

public interface MessageFactory {
    Marker3 messageInfoFor(Class messageType);

    boolean isSupported(Class messageType);
}
