/*
 * Builder that adds nothing to MessageBuilder beyond taking the message it builds from.
 */
package app.network2;

public final class LiteMessageBuilder extends MessageBuilder {
    public LiteMessageBuilder(ProtoParser message) {
        super(message);
    }
}
