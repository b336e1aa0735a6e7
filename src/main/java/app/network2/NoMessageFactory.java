/*
 * Factory that supports no message type, so CompositeFactory never reaches its messageInfoFor,
 * which throws if called.
 */
package app.network2;

public final class NoMessageFactory implements MessageFactory {

    @Override
    public final boolean isSupported(Class messageType) {
        return false;
    }

    @Override
    public final Marker3 messageInfoFor(Class messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
