/*
 * Takes a ResultHandler through whenAvailable; when the handler is called is left to each
 * implementation.
 */
package util.callback;

public interface AvailabilityListener {

    void whenAvailable(ResultHandler resultHandler);

}
