// Stand-in for renamed Pangle image format signatures, used by app/image/ImageLoader.java.
package app.util3;

public final class ImageSignatures {
    public static final int HEADER_LENGTH = 8;
    public static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    public static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};
    public static final byte[] GIF87 = {'G', 'I', 'F', '8', '7', 'a'};
    public static final byte[] GIF89 = {'G', 'I', 'F', '8', '9', 'a'};
    public static final byte[] BMP = {'B', 'M'};
    public static final byte[] ICO = {0, 0, 1, 0};

    /** Whether the header starts with the signature. */
    public static boolean matches(byte[] header, byte[] signature) {
        if (header.length < signature.length) return false;
        for (int i = 0; i < signature.length; i++) if (header[i] != signature[i]) return false;
        return true;
    }
}
