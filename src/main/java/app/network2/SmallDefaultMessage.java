/*
 * Smaller counterpart of DefaultMessage2: it has its own registered default instance, lazily built
 * SchemaParser and builder type. newMessageInstance dispatches on a 1-based code. Its message info
 * carries two empty entries, and its builder is a SmallMessageWrapper.
 */
package app.network2;

public final class SmallDefaultMessage extends ProtoParser {
    public static volatile SchemaParser parser;
    public static final SmallDefaultMessage defaultInstance2;

    static {
        SmallDefaultMessage smallDefaultMessage = new SmallDefaultMessage();
        defaultInstance2 = smallDefaultMessage;
        ProtoParser.registerDefaultInstance(
                SmallDefaultMessage.class, smallDefaultMessage);
    }

    @Override
    public final Object newMessageInstance(
            int i) {
        // Codes map as follows: 1 gives byte 1, 3 the message info, 4 a new message, 5 a
        // SmallMessageWrapper, 6 the shared default and 7 the parser. Any other code, 2 included,
        // returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance2,
                        "", new Object[]{"", ""});
            case 3:
                return new SmallDefaultMessage();
            case 4:
                return new SmallMessageWrapper(defaultInstance2);
            case 5:
                return defaultInstance2;
            case 6:
                // The null check is repeated under the class lock, so racing callers all end up
                // with the same SchemaParser.
                SchemaParser schemaParser = parser;
                if (schemaParser == null) {
                    synchronized (SmallDefaultMessage.class) {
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
