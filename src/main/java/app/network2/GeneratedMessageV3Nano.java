/*
 * Third message type with the same dispatch by request number, registering its default instance at
 * class load and describing itself with a three-element info array.
 */
package app.network2;


public final class GeneratedMessageV3Nano extends ProtoParser {
    /**
     * Each message class keeps its own parser field and locks on its own class, so each type
     * builds its parser from its own default instance.
     */
    public static volatile SchemaParser PARSER;
    public static final GeneratedMessageV3Nano DEFAULT_INSTANCE = new GeneratedMessageV3Nano();

    static {
        ProtoParser.registerDefaultInstance(GeneratedMessageV3Nano.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object newMessageInstance(int i) {
        int index = i - 1;
        if (index == 0) {
            return Byte.valueOf(((byte) 1));
        }
        // Index 2 builds a fresh info object on every call; nothing is cached for it.
        if (index == 2) {
            Object[] objects = {"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new GeneratedMessageV3Nano();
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
            synchronized (GeneratedMessageV3Nano.class) {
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
