/*
 * Forwards reads to a wrapped byte source. An IOException from a read is recorded on the owning
 * ResponseBodyWrapper, and every failure is rethrown as it came.
 */
package ads.tpat;

import stream.Buffer;
import stream.ByteSource;
import stream.ForwardingByteSource;

import java.io.IOException;

public final class ErrorCapturingSource extends ForwardingByteSource {
    public final ResponseBodyWrapper owner;

    public ErrorCapturingSource(ResponseBodyWrapper owner, ByteSource delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            return super.read(sink, byteCount);
        } catch (Throwable e) {
            // remember the I/O failure so the caller can report it instead of a conversion error
            if (e instanceof IOException) {
                owner.failure = (IOException) e;
            }
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
