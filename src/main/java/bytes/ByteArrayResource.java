/*
 * Wraps a byte array as a Glide Resource. The reported class is byte[], get returns the very array
 * passed in rather than a copy, the size is its length in bytes and recycle does nothing.
 */
package bytes;

import ads.util.AdUtils;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        AdUtils.requireNonNullWithMessage(bArr, "Argument must not be null");
        bytes = bArr;
    }

    @Override
    public final Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public final Object get() {
        return bytes;
    }

    @Override
    public final int getSize() {
        return bytes.length;
    }

    @Override
    public final void recycle() {
    }
}
