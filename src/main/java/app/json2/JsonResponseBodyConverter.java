/*
 * Reads an object from a response value: it opens the value's stream, lets the stored c_2 build a
 * reader over it and returns the converted result. The response is closed in the finally block
 * whether reading succeeds or throws.
 */
package app.json2;

import Dg.k_2;

import Eg.y_2;

import U9.S_2;

import fa.c_2;

import java.io.InputStream;

/**
 * A Converter to convert JSON body into an Object.
 */

public final class JsonResponseBodyConverter  implements k_2 {

    public final c_2 reader;

    public JsonResponseBodyConverter(c_2 reader) {
        this.reader = reader;
    }

    @Override
    public final Object A(Object value) {
        y_2 e = (y_2) value;
        try {
            InputStream stream = e.M().A0();
            this.reader.q(stream, "in");
            S_2 reader1 = this.reader.L.Y(stream);
            this.reader.H.O(reader1);
            return this.reader.s(this.reader.t(reader1));
        } finally {
            e.close();
        }
    }
}
