/*
 * Combines message factories into one: a type is supported when either of the first two factories
 * supports it, and its message info comes from the first of those two that does.
 */
package app.network2;

public final class CompositeFactory implements MessageFactory {
    public final MessageFactory[] factories;

    public CompositeFactory(MessageFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class messageType) {
        // Only indices 0 and 1 are checked, so the array must hold at least two factories or this
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Marker3 messageInfoFor(Class messageType) {
        for (int i = 0; i < 2; i++) {
            MessageFactory factory = this.factories[i];
            if (factory.isSupported(messageType)) {
                return factory.messageInfoFor(messageType);
            }
        }
        // Reached only when neither of the two factories supports the type.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(messageType.getName()));
    }
}
