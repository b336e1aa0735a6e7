// Stand-in for kotlinx-serialization-json JsonToStringWriter (renamed by the shrinker): collects output in a pooled char array.
package jsonimpl;

public class ComposingWriter {
    public char[] array = new char[128];
    public int size;

    public void write(String text) {
        ensure(text.length());
        text.getChars(0, text.length(), array, size);
        size += text.length();
    }

    public void writeChar(char c) {
        ensure(1);
        array[size++] = c;
    }

    private void ensure(int extra) {
        if (size + extra > array.length) array = java.util.Arrays.copyOf(array, Math.max(array.length * 2, size + extra));
    }

    /** Gives the array back to the pool. */
    public void release() {
        CharArrayPool.release(array);
    }

    @Override
    public String toString() {
        return new String(array, 0, size);
    }
}
