/*
 * Message type whose newMessageInstance hook answers numbered requests with a flag byte, message
 * info, a new instance, a builder, the default instance or a lazily created shared parser. The
 * default instance is registered with ProtoParser when the class loads, and later requests hand it
 * to the info, builder and parser they create.
 */
package app.network2;


public final class GeneratedMessageV3 extends ProtoParser {
    /**
     * Volatile so a thread that sees it non-null in the unlocked check also sees the fully built
     * parser.
     */
    public static volatile SchemaParser PARSER;
    public static final GeneratedMessageV3 DEFAULT_INSTANCE = new GeneratedMessageV3();

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order.
        ProtoParser.registerDefaultInstance(GeneratedMessageV3.class, DEFAULT_INSTANCE);
    }

    public GeneratedMessageV3() {
        Object[] emptyElements = ObjectArrayList.EMPTY_ELEMENTS;
    }

    @Override
    public final Object newMessageInstance(int i) {
        // Requests are one-based: i = 5 gives index 4 and returns a new builder, i = 7 gives index
        // 6 and returns the parser, and i = 2 matches nothing and returns null.
        int index = i - 1;
        if (index == 0) {
            return Byte.valueOf(((byte) 1));
        }
        if (index == 2) {
            Object[] objects = {"", "", "", "", "", "", RecordEntry.class, "", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new GeneratedMessageV3();
        }
        if (index == 4) {
            return new LiteMessageBuilder(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        if (index != 6) {
            return null;
        }
        // Lazily creates the parser with double-checked locking.
        SchemaParser parser = PARSER;
        if (parser == null) {
            synchronized (GeneratedMessageV3.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new SchemaParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }
}
