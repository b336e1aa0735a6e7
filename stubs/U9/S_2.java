// Stand-in for Jackson databind/core (shrunk name; the bundled copy calls it by this name, not the served library's): JsonParser: reads from the input it was made for. The token calls read one scalar (number, string, null) or the start of an object or array; token ids are the served Jackson's JsonTokenId values.
package U9;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class S_2 {
    public final java.io.InputStream in;
    private int tokenId = -1;
    private String text;

    public S_2(java.io.InputStream in) {
        this.in = in;
    }

    private void read() {
        if (tokenId >= 0) return;
        String value;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            value = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        text = value;
        if (value.isEmpty()) tokenId = 0;
        else if (value.startsWith("{")) tokenId = 1;
        else if (value.startsWith("[")) tokenId = 3;
        else if (value.equals("null")) tokenId = 11;
        else if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            tokenId = 6;
            text = value.substring(1, value.length() - 1);
        } else if (value.matches("-?\\d+")) tokenId = 7;
        else if (value.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")) tokenId = 8;
        else tokenId = 6;
    }

    /** The current token's id. */
    public int W() {
        read();
        return tokenId;
    }

    /** Whether the current token is an integer number. */
    public boolean c1() {
        return W() == 7;
    }

    /** The current number as a short (a float is cut to its integer part). */
    public short O0() {
        read();
        return tokenId == 8 ? (short) Double.parseDouble(text) : (short) Long.parseLong(text);
    }

    /** The current token's text. */
    public String P0() {
        read();
        return text;
    }
}
