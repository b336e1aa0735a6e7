// Stand-in for app.codec.BitMatrix, a QR code library's bit matrix (bundled copy, renamed); only the members the bundled code calls.
package app.codec;

public class BitMatrix {
    public int numColumns, numRows, rowLength;
    public int[][] rows;
}
