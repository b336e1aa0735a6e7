/*
 * Gives byte-array values value equality, an int hash and a lowercase hex form. Every method reads
 * the bytes by casting this to DigestResult, so each subclass must be a DigestResult or a
 * ClassCastException follows.
 */
package app.network2;

public abstract class HexBytes {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    @Override
    public final boolean equals(Object o) {
        // Equal only when the other object is also a HexBytes with the same length and the same
        // bytes in every position.
        if (o instanceof HexBytes) {
            HexBytes other = (HexBytes) o;
            byte[] bytes = ((DigestResult) this).bytes;
            int bits = bytes.length * 8;
            byte[] otherBytes = ((DigestResult) other).bytes;
            if (bits == otherBytes.length * 8) {
                int length = otherBytes.length;
                if (bytes.length == length) {
                    // Every byte is compared, so the time taken does not depend on where they differ.
                    int same = 1;
                    for (int i = 0; i < bytes.length; i++) {
                        same &= bytes[i] == otherBytes[i] ? 1 : 0;
                    }
                    if (same != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        byte[] bytes = ((DigestResult) this).bytes;
        int bits = bytes.length * 8;

        int i = 1;
        // With four or more bytes the hash is the first four bytes read little-endian; later bytes
        // do not affect it.
        if (bits >= 32) {
            int length = bytes.length;
            if (length < 4) {
                throw new IllegalStateException(com.google.common.base.Strings.lenientFormat("HashCode#asInt() requires >= 4 bytes (it only has %s bytes).",
                        Integer.valueOf(length)));
            }
            return (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
        }
        // Shorter arrays pack every byte little-endian, so {0x12, 0x34} hashes to 0x3412; an empty
        // array throws ArrayIndexOutOfBoundsException here.
        int result = bytes[0] & 255;
        while (i < bytes.length) {
            result |= (bytes[i] & 255) << (i << 3);
            i++;
        }
        return result;
    }

    @Override
    public final String toString() {
        byte[] bytes = ((DigestResult) this).bytes;

        int length = bytes.length;
        StringBuilder sb = new StringBuilder(length + length);

        for (int i = 0; i < length; i++) {
            // Masking with 15 drops sign extension, so byte 0xFF gives 15 for both nibbles and
            // prints as ff, while 0x0A prints as 0a.
            sb.append(HEX_DIGITS[(bytes[i] >> 4) & 15]);
            sb.append(HEX_DIGITS[bytes[i] & 15]);
        }
        return sb.toString();
    }
}
