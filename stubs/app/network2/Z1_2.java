// Stand-in for the alphabet of Guava's BaseEncoding as the bundled reCAPTCHA client's copy names it
// (Z1_2): its characters (F), how many characters make a whole chunk (C), which lengths of a last,
// partial chunk are valid (H), and the value of each character (A).
package app.network2;

import java.util.Arrays;

public final class Z1_2 {
    public final String name;
    public final char[] F;
    public final int bitsPerChar;
    public final int mask;
    public final int C;
    public final boolean[] H;
    private final byte[] values = new byte[128];

    public Z1_2(String name, char[] chars) {
        this.name = name;
        this.F = chars;
        // The alphabet's size is a power of two: 64 characters carry 6 bits each.
        this.bitsPerChar = 31 - Integer.numberOfLeadingZeros(chars.length);
        this.mask = chars.length - 1;
        int shared = Math.min(8, Integer.lowestOneBit(bitsPerChar));
        this.C = 8 / shared;
        int bytesPerChunk = bitsPerChar / shared;
        this.H = new boolean[C];
        // k whole bytes take ceil(8k / bitsPerChar) characters: for base64, 0, 2 or 3 of 4.
        for (int k = 0; k < bytesPerChunk; k++) {
            H[((k * 8 + bitsPerChar - 1) / bitsPerChar) % C] = true;
        }
        Arrays.fill(values, (byte) -1);
        for (int i = 0; i < chars.length; i++) {
            values[chars[i]] = (byte) i;
        }
    }

    public int A(char c) throws b2 {
        if (c < 128 && values[c] != -1) {
            return values[c];
        }
        throw new b2("Unrecognized character: " + c);
    }
}
