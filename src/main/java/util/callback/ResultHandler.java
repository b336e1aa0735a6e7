/*
 * Receives a ValueSupplier from which the handler can pull the result by calling get.
 */
package util.callback;

public interface ResultHandler {
    void handle(ValueSupplier resultHolder);
}
