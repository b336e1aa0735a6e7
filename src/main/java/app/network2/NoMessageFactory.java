package app.network2;

import app.network2.Z2_2;
import app.network2.a3_2;

public final class NoMessageFactory implements a3_2 {

    @Override
    public final boolean zzc(Class messageType) {
        return false;
    }

    @Override
    public final Z2_2 zzb(Class messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
