/*
 * Builder that SmallDefaultMessage returns for code 5. Everything it does comes from
 * MessageBuilder.
 */
package app.network2;

public final class SmallMessageWrapper extends MessageBuilder {
    public SmallMessageWrapper(ProtoParser protoParser) {
        super(protoParser);
    }
}
