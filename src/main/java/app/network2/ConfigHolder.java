package app.network2;

import java.nio.charset.Charset;

import app.network2.N2_2;
import app.network2.P_2;
import app.network2.a3_2;
import app.network2.i3_2;

public final class ConfigHolder {
    public static final NoMessageFactory EMPTY_FACTORY = new NoMessageFactory();
    public final CompositeFactory factory;

    public ConfigHolder() {
        i3_2 registry = i3_2.C;
        a3_2[] factories = {P_2.G, EMPTY_FACTORY};
        CompositeFactory compositeFactory = new CompositeFactory(factories);
        Charset charset = N2_2.A;
        this.factory = compositeFactory;
    }
}
