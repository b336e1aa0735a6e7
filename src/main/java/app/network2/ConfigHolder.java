/*
 * Builds the composite factory used for message info, with the default proto factory asked first
 * and the always-unsupported empty factory second.
 */
package app.network2;

import java.nio.charset.Charset;

public final class ConfigHolder {
    public static final NoMessageFactory EMPTY_FACTORY = new NoMessageFactory();
    public final CompositeFactory factory;

    public ConfigHolder() {
        ProtoFactory registry = ProtoFactory.INSTANCE;
        // Order matters, because CompositeFactory takes info from the first factory that supports
        // a type.
        MessageFactory[] factories = {ProtoMessageInfoFactory.DEFAULT_INSTANCE, EMPTY_FACTORY};
        CompositeFactory compositeFactory = new CompositeFactory(factories);
        Charset charset = Encodings.DEFAULT;
        this.factory = compositeFactory;
    }
}
