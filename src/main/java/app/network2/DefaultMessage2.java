/*
 * Message type with one shared default instance, which is registered with ProtoParser when the
 * class loads. newMessageInstance returns objects chosen by a numeric code, creating the parser
 * lazily.
 */
package app.network2;

public final class DefaultMessage2 extends ProtoParser {
    public static volatile SchemaParser parser;
    public static final DefaultMessage2 defaultInstance2;

    static {
        DefaultMessage2 defaultMessage2 = new DefaultMessage2();
        defaultInstance2 = defaultMessage2;
        ProtoParser.registerDefaultInstance(
                DefaultMessage2.class, defaultMessage2);
    }

    @Override
    public final Object newMessageInstance(
            int i) {
        // The code is shifted down by one before the switch: 1 gives byte 1, 3 gives the message
        // info with three empty entries, 4 a new message, 5 a LargeMessageWrapper, 6 the shared
        // default and 7 the parser. Codes 2 and everything else give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance2,
                        "", new Object[]{"", "", ""});
            case 3:
                return new DefaultMessage2();
            case 4:
                return new LargeMessageWrapper(defaultInstance2);
            case 5:
                return defaultInstance2;
            case 6:
                // The volatile field is read again inside the class lock, so concurrent callers
                // share one SchemaParser instead of each building their own.
                SchemaParser schemaParser = parser;
                if (schemaParser == null) {
                    synchronized (DefaultMessage2.class) {
                        schemaParser = parser;
                        if (schemaParser == null) {
                            schemaParser = new SchemaParser(
                                    defaultInstance2);
                            parser = schemaParser;
                        }
                    }
                }
                return schemaParser;
            default:
                return null;
        }
    }
}
