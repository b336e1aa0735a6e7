/*
 * Declares one encode operation that takes a value and an encoder context.
 */
package app.encoding;

import java.io.IOException;

public interface Encoder {

    void encode(Object obj, Object dataEncoderContext) throws IOException;
}
