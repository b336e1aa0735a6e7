// Stand-in for protobuf-javalite's GeneratedMessageLite as the bundled reCAPTCHA client's shrunk copy
// of the protobuf runtime names it (I2 and GeneratedMessageLite there). The served protobuf-javalite
// can't be the base: these messages answer an int-coded newMessageInstance that its class doesn't
// declare. The copy's messages carry no field table (their schema strings are blank), so a message
// writes no bytes and a parse reads none: it gives a fresh instance of the message.
package app.network2;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoParser extends ByteSerializable {
    private static final ConcurrentHashMap<Class<?>, ProtoParser> DEFAULTS = new ConcurrentHashMap<>();
    public UnknownFieldSet unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;

    public static void registerDefaultInstance(Class<?> type, ProtoParser instance) {
        DEFAULTS.put(type, instance);
    }

    public static <T extends ProtoParser> T getDefaultInstance(Class<T> type) {
        ProtoParser instance = DEFAULTS.get(type);
        if (instance == null) {
            try {
                // A message registers itself when its class initializes.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            instance = DEFAULTS.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + type.getName());
        }
        return type.cast(instance);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ProtoParser> T parsePartialFrom(T defaultInstance, byte[] data, int length, ProtoRegistry registry) {
        return (T) defaultInstance.newMessageInstance(4);
    }

    public static boolean isInitialized(ProtoParser message, boolean memoize) {
        Object flag = message.newMessageInstance(1);
        return flag == null || ((Byte) flag) == 1;
    }

    /** 1 the initialized flag, 3 the message info, 4 a new instance, 5 a builder, 6 the default instance. */
    public Object newMessageInstance(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                try {
                    return getClass().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            case 6:
                return DEFAULTS.get(getClass());
            default:
                return null;
        }
    }

    public MessageBuilder createBuilder() {
        return (MessageBuilder) newMessageInstance(5);
    }

    public ProtoParser copyInstance() {
        return (ProtoParser) newMessageInstance(4);
    }

    public int computeSize() {
        return 0;
    }

    public void writeToStream(CodedWriter writer) throws IOException {
    }

    @Override
    public int sizeWith(Schema schema) {
        return schema.getSerializedSize(this);
    }
}
