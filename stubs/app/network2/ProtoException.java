// Stand-in for protobuf-javalite's InvalidProtocolBufferException as the bundled reCAPTCHA client's
// copy names it (P2_2 there).
package app.network2;

import java.io.IOException;

public class ProtoException extends IOException {
    public ProtoException(String message) {
        super(message);
    }
}
