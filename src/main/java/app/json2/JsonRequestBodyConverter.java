/*
 * Serializes a value into a byte array and wraps it as a request body with the stored mediaType. A
 * writer over the buffer from requestBuilder.B.R() is passed to requestBuilder.A and then,
 * together with the value, to requestBuilder.C. Its bytes are then taken with P, and the writer's
 * block goes back to its recycler before the body is built.
 */
package app.json2;

import Dg.k_2;

import Eg.h;

import U9.F_2;
import U9.H_2;
import U9.L_2;
import U9.T_2;

import ea.B_2;
import ea.D_2;

import fa.P_2;
import fa.f_2;

import java.io.IOException;

import app.template.cache.TemplateAdManager;

public final class JsonRequestBodyConverter  implements  k_2   {

    public final f_2 requestBuilder;
    public final h mediaType;

    public JsonRequestBodyConverter(f_2 requestBuilder,  h mediaType) {
        this.requestBuilder = requestBuilder;
        this.mediaType = mediaType;
    }

    @Override
    public final Object A(Object value) {

        final H_2 factory = requestBuilder.B;
        final B_2 buffer = factory.R();
        final byte[] bufferedBody;
        try {
            D_2 writer = new D_2(buffer);
            L_2 jsonWriter = factory.V(writer, F_2.UTF8);
            requestBuilder.A(jsonWriter);
            requestBuilder.C(jsonWriter, value);
            bufferedBody = writer.P();
            writer.reset();
            // hand the writer's block back to its recycler
            final B_2 recycler = writer.A;
            if (recycler != null) {
                final byte[] block = writer.B;
                if (block != null) {
                    recycler.C(2, block);
                    writer.B = null;
                }
            }
        } catch (Throwable e) {
            // other I/O failures are wrapped; T_2 errors and unchecked ones are rethrown as they are
            if (e instanceof IOException && !(e instanceof T_2)) {
                throw sneakyThrow(P_2.F((IOException) e));
            }
            throw sneakyThrow(e);
        }

        // The body is built from offset 0 over the full length of the serialized bytes.
        return TemplateAdManager.newRequestBody(0, bufferedBody.length, mediaType, bufferedBody);

    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, checked or not, escape without
     * a throws clause; the RuntimeException return type only lets callers write throw for flow
     * analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
