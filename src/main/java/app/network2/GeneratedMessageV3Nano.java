package app.network2;

import app.network2.G2;
import app.network2.I2;
import app.network2.k3_2;

public final class GeneratedMessageV3Nano extends I2 {
    public static volatile G2 PARSER;
    public static final GeneratedMessageV3Nano DEFAULT_INSTANCE = new GeneratedMessageV3Nano();

    static {
        I2.G(GeneratedMessageV3Nano.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object L(int i) {
        int index = i - 1;
        if (index == 0) {
            return Byte.valueOf(((byte) 1));
        }
        if (index == 2) {
            Object[] objects = {"", "", ""};
            return new k3_2(DEFAULT_INSTANCE, "", objects);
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
        G2 parser = PARSER;
        if (parser == null) {
            synchronized (GeneratedMessageV3Nano.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new G2(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }
}
