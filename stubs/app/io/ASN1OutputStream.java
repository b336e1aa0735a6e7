// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): ASN1OutputStream: writes DER tag, length and contents.
package app.io;

import java.io.IOException;
import java.io.OutputStream;

public class ASN1OutputStream {
    public final OutputStream out;

    public ASN1OutputStream(OutputStream out) {
        this.out = out;
    }

    /** Bytes of a definite-length encoding of contentsLength bytes, with the one tag byte when withTag. */
    public static int lengthOf(int contentsLength, boolean withTag) {
        int lengthBytes = 1;
        if (contentsLength > 127) {
            for (int v = contentsLength; v != 0; v >>>= 8) lengthBytes++;
        }
        return (withTag ? 1 : 0) + lengthBytes + contentsLength;
    }

    public void writeLength(int length) throws IOException {
        if (length > 127) {
            int size = 0;
            for (int v = length; v != 0; v >>>= 8) size++;
            out.write(0x80 | size);
            for (int i = (size - 1) * 8; i >= 0; i -= 8) out.write(length >> i);
        } else {
            out.write(length);
        }
    }

    public void writeEncoded(byte[] contents, int tag, boolean withTag) throws IOException {
        if (withTag) out.write(tag);
        writeLength(contents.length);
        out.write(contents);
    }

    public void writeElements(boolean withTag, int tag, ASN1Encodable[] elements) throws IOException {
        int length = 0;
        for (ASN1Encodable element : elements) length += element.toPrimitiveUnchecked().encodedLength(true);
        if (withTag) out.write(tag);
        writeLength(length);
        for (ASN1Encodable element : elements) element.toPrimitiveUnchecked().encode(this, true);
    }
}
