package app.io;

import java.io.IOException;

public final class DERGeneralizedTime extends ASN1Time {
    @Override
    public final void encode(
        ASN1OutputStream out,
        boolean withTag) throws IOException {
        // Encodes the normalised DER form from getDERContents, not the raw contents, so this
        // agrees with encodedLength.
        out.writeEncoded(getDERContents(),
            24, withTag);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // Measures the same normalised array that encode writes, so a padded or trimmed value
        // reports its real length.
        return ASN1OutputStream.lengthOf(getDERContents().length,
            withTag);
    }

    @Override
    public final ASN1Primitive toDERObject() {
        // Returned as is, because getDERContents already normalises the contents during encoding.
        return this;
    }

    @Override
    public final ASN1Primitive toDLObject() {
        return this;
    }

    /*
     * Brings a time string ending in 'Z' into DER form: missing minutes
     * and seconds are padded with zeroes, and a fraction after the
     * seconds loses its trailing zeroes (and its point if nothing is left).
     */
    public final byte[] getDERContents() {
        byte[] contents = this.contents;

        // Contents that do not end in 'Z' come back unchanged. An empty array throws
        // ArrayIndexOutOfBoundsException here.
        if (contents[contents.length - 1] == 'Z') {
            if (!isDigitAt(10) || !isDigitAt(11)) {
                // no minutes
                byte[] tmp = new byte[contents.length + 4];
                // Copies everything but the final 'Z', so the suffix starts where the 'Z' was.
                // Example: "YYYYMMDDHHZ" (11 bytes) becomes "YYYYMMDDHH0000Z" (15 bytes).
                System.arraycopy(contents, 0, tmp, 0, contents.length - 1);
                byte[] suffix = new byte[5];
                for (int j = 0; j != 5; j++)
                    suffix[j] = (byte) "0000Z".charAt(j);
                System.arraycopy(suffix, 0, tmp, contents.length - 1, 5);
                return tmp;
            }

            if (!isDigitAt(12) || !isDigitAt(13)) {
                // minutes but no seconds
                byte[] tmp = new byte[contents.length + 2];
                System.arraycopy(contents, 0, tmp, 0, contents.length - 1);
                byte[] suffix = new byte[3];
                for (int j = 0; j != 3; j++)
                    suffix[j] = (byte) "00Z".charAt(j);
                System.arraycopy(suffix, 0, tmp, contents.length - 1, 3);
                return tmp;
            }

            // baseline form with seconds, check for fraction

            for (int i = 0; i != contents.length; ++i) {
                // Only a point straight after the seconds counts. A point anywhere else ends the
                // loop with the contents unchanged.
                if (contents[i] == '.' && i == 14)
                {
                    //
                    // handle "YYYYMMDDHHMMSS.sZ" or "YYYYMMDDHHMMSS.sssZ" forms
                    //
                    int precision = contents.length - (i + 2);

                    // remove insignificant zeroes
                    while (precision > 0 && contents[i + precision] == '0')
                        --precision;

                    // Here precision counts the fraction digits kept, without the point and 'Z'.
                    // Example: "YYYYMMDDHHMMSS.500Z" starts at 3, drops to 1, and gives
                    // "YYYYMMDDHHMMSS.5Z". ".000Z" drops to 0 and lands here.
                    if (contents[i + precision] == '.')
                    {
                        // it was all zeroes, lose the decimal point
                        byte[] tmp = new byte[i + precision + 1];
                        System.arraycopy(contents, 0, tmp, 0, tmp.length - 1);
                        tmp[tmp.length - 1] = 'Z';
                        return tmp;
                    }

                    // some significant digits retained, so remove insignificant remainder
                    {
                        byte[] tmp = new byte[i + precision + 2];
                        System.arraycopy(contents, 0, tmp, 0, tmp.length - 1);
                        tmp[tmp.length - 1] = 'Z';
                        return tmp;
                    }
                }
            }
        }

        return contents;
    }

    public DERGeneralizedTime(byte[] bytes)
    {
        super(bytes);
    }
}
