// Stand-in for the base of Guava's standard base encodings as the bundled reCAPTCHA client's copy
// names it (c2_2): its alphabet (C) and padding, the encoding of a last, partial chunk (F) and the
// trimming of trailing padding before a decode (C). Base64Encoder encodes and decodes whole chunks.
package app.network2;

import java.io.IOException;

public abstract class c2_2 {
    public final Z1_2 C;
    public final Character padding;

    public c2_2(Z1_2 alphabet, Character padding) {
        this.C = alphabet;
        this.padding = padding;
    }

    public abstract void B(StringBuilder builder, byte[] src, int len) throws IOException;

    public abstract int A(byte[] dest, CharSequence chars) throws b2;

    public final void F(StringBuilder builder, byte[] src, int off, int len) {
        long bits = 0;
        for (int i = 0; i < len; i++) {
            bits = (bits << 8) | (src[off + i] & 0xFF);
        }
        int totalBits = len * 8;
        int chars = (totalBits + C.bitsPerChar - 1) / C.bitsPerChar;
        // The bits are filled up with zeros to whole characters.
        bits <<= chars * C.bitsPerChar - totalBits;
        for (int i = chars - 1; i >= 0; i--) {
            builder.append(C.F[(int) (bits >>> (i * C.bitsPerChar)) & C.mask]);
        }
        if (padding != null) {
            for (int i = chars; i < C.C; i++) {
                builder.append(padding.charValue());
            }
        }
    }

    public final CharSequence C(CharSequence chars) {
        if (padding == null) {
            return chars;
        }
        int end = chars.length();
        while (end > 0 && chars.charAt(end - 1) == padding) {
            end--;
        }
        return chars.subSequence(0, end);
    }
}
