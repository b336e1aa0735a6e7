/*
 * Glide rewinder factory for ByteBuffer data. build casts the given object to ByteBuffer and wraps
 * it in a ByteBufferRewinder, so any other type fails the cast.
 */
package bytes;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements DataRewinder.Factory {
    @Override
    public final DataRewinder build(Object obj) {
        return new ByteBufferRewinder((ByteBuffer) obj);
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }
}
