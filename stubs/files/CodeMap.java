// Stand-in for files.CodeMap, Okio's byte string (bundled copy, renamed); only the members the bundled code calls.
package files;

public class CodeMap {
    public static final CodeMap DEFAULT = new CodeMap(new byte[0]);
    public final byte[] value;
    public CodeMap(byte[] value) { this.value = value; }
    public int size() { return value.length; }
    public String asString() { return new String(value, java.nio.charset.StandardCharsets.UTF_8); }
    /** The last index of other, from the end (the marker -1234567890 means from the end); -1 if absent. */
    public int indexOf(int fromIndex, byte[] other) { int start = fromIndex == -1234567890 ? value.length - other.length : Math.min(fromIndex, value.length - other.length); for (int i = start; i >= 0; i--) { if (java.util.Arrays.equals(java.util.Arrays.copyOfRange(value, i, i + other.length), other)) return i; } return -1; }
    /** The bytes from begin to the end. */
    public static CodeMap subMap(CodeMap codes, int begin, int unusedEnd, int mask) { return new CodeMap(java.util.Arrays.copyOfRange(codes.value, begin, codes.value.length)); }
}
