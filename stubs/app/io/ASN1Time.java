// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): ASN1GeneralizedTime: the time as ASCII digits.
package app.io;

import java.io.IOException;
import java.util.Arrays;

public class ASN1Time extends ASN1Primitive {
    public final byte[] contents;

    public ASN1Time(byte[] contents) {
        // Takes the bytes unchecked; BouncyCastle rejects contents shorter than four bytes or not
        // starting with digits.
        this.contents = contents;
    }

    public boolean isDigitAt(int index) {
        return contents.length > index && contents[index] >= '0' && contents[index] <= '9';
    }

    @Override
    public void encode(ASN1OutputStream out, boolean withTag) throws IOException {
        out.writeEncoded(contents, 24, withTag);
    }

    @Override
    public int encodedLength(boolean withTag) {
        return ASN1OutputStream.lengthOf(contents.length, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public boolean isEqualTo(ASN1Primitive other) {
        return other instanceof ASN1Time && Arrays.equals(contents, ((ASN1Time) other).contents);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(contents);
    }
}
