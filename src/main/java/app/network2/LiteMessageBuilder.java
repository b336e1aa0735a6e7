package app.network2;

import app.network2.F2_2;
import app.network2.I2;

public final class LiteMessageBuilder extends F2_2 {
    public LiteMessageBuilder(I2 message) {
        super(message);
    }
}
