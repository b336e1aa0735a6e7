/*
 * Builder that DefaultMessage2 returns for code 5. Everything it does comes from MessageBuilder.
 */
package app.network2;

public final class LargeMessageWrapper extends MessageBuilder {
    public LargeMessageWrapper(ProtoParser protoParser) {
        super(protoParser);
    }
}
