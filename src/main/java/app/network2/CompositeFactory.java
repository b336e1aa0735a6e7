package app.network2;

import app.network2.Z2_2;
import app.network2.a3_2;

public final class CompositeFactory implements a3_2 {
    public final a3_2[] factories;

    public CompositeFactory(a3_2... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean zzc(Class messageType) {
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].zzc(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Z2_2 zzb(Class messageType) {
        for (int i = 0; i < 2; i++) {
            a3_2 factory = this.factories[i];
            if (factory.zzc(messageType)) {
                return factory.zzb(messageType);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(messageType.getName()));
    }
}
