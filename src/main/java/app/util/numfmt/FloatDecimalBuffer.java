/*
 * Writes the shortest-form decimal text of a float into a byte buffer as ASCII. It follows the
 * same steps as the double path, with smaller parts. It uses one 64-bit factor built from the high
 * word of a DecimalTables.TABLE entry plus one, and a 32-bit sticky multiply. The digits are split
 * into a nine-digit value with at most two exponent digits, and all appends share length and
 * buffer.
 */
package app.util.numfmt;

public final class FloatDecimalBuffer {

    /**
     * Index of the last byte written: appends pre-increment it, so output starts at buffer[1].
     */
    public int length;
    public final byte[] buffer;

    public FloatDecimalBuffer() {

        // 15 bytes fit the longest form: lead digit, point, eight digits, E, minus and two
        // exponent digits end at index 14.
        this.buffer = new byte[15];
    }

    // Upper 32 bits of the product, with a sticky low bit
    public static int mulShift32(long m, long factor) {
        long product = DecimalTables.mulHigh(m, factor);
        // (product & 0xffffffff) + 4294967295 reaches bit 32 exactly when the low 32 bits are
        // non-zero, giving the sticky bit; the int cast of product >>> 31 keeps bits 31 to 62.
        return (int)((product & 0xffffffffL) + 4294967295L >>> 32 | product >>> 31);
    }

    public final void appendChar(int ch) {
        int index = this.length + 1;
        this.length = index;
        this.buffer[index] = (byte)ch;
    }

    public final void appendDigits(int value) {
        // Fixed-point fraction whose successive digits are the eight decimal digits of value
        int fraction = (int)(DecimalTables.mulHigh(((long)(value + 1)) << 28, 193428131138340668L) >>> 20) - 1;
        for(int i = 0; i < 8; ++i) {
            // Each step multiplies the 28-bit fraction by 10; the bits from 28 up are the next
            // digit, the low 28 bits carry on, so leading zeros print too.
            int product = fraction * 10;
            this.appendDigit(product >>> 28);
            fraction = product & 0xFFFFFFF;
        }
    }

    public final void appendDigit(int digit) {
        int index = this.length + 1;
        this.length = index;
        this.buffer[index] = (byte)(digit + 48);
    }

    /**
     * Drops trailing '0' bytes, e.g. "3.14000000" becomes "3.14" and "7.00000000" becomes "7.0".
     */
    public final void trimTrailingZeros() {
        byte last;
        do {
            last = this.buffer[this.length];
            if(last != 48) {
                break;
            }

            --this.length;
        }
        while(true);

        // Keep one zero after a bare decimal point
        if(last == 46) {
            ++this.length;
        }
    }

    /**
     * Arguments are digits then exponent, the reverse of DecimalBuffer.appendDecimal; e.g. bits 15
     * with exponent -3 gives exponent -1 after adding digitCount and prints "0.015".
     */
    public final void appendDecimal(int bits, int exponent) {
        // Estimated from the bit length, then raised by one when value reaches POW10[digitCount],
        // so it ends as the decimal digit count.
        int digitCount = (int)((32 - Integer.numberOfLeadingZeros(bits)) * 661971961083L >> 41);
        long value = bits;
        long[] pow10 = DecimalTables.POW10;
        if(value >= pow10[digitCount]) {
            ++digitCount;
        }

        // normalized is split into leadDigit and the eight-digit rest, since rest subtracts
        // leadDigit hundred-millions.
        int normalized = (int)(value * pow10[9 - digitCount]);
        exponent += digitCount;
        int leadDigit = (int)(normalized * 1441151881L >>> 57);
        int rest = normalized - 100000000 * leadDigit;
        // Exponent 1 to 7 prints that many digits before the point, e.g. digits 314 with exponent
        // 1 print "3.14" after trimming.
        if(exponent > 0 && exponent <= 7) {
            this.appendDigit(leadDigit);
            int i = 1;
            int fraction = (int)(DecimalTables.mulHigh(((long)(rest + 1)) << 28, 193428131138340668L) >>> 20) - 1;
            for(; i < exponent; ++i) {
                int product = fraction * 10;
                this.appendDigit(product >>> 28);
                fraction = product & 0xFFFFFFF;
            }

            this.appendChar(46);
            for(; i <= 8; ++i) {
                int product = fraction * 10;
                this.appendDigit(product >>> 28);
                fraction = product & 0xFFFFFFF;
            }

            this.trimTrailingZeros();
            return;
        }

        if(-3 < exponent && exponent <= 0) {
            this.appendDigit(0);
            this.appendChar(46);
            for(; exponent < 0; ++exponent) {
                this.appendDigit(0);
            }

            this.appendDigit(leadDigit);
            this.appendDigits(rest);
            this.trimTrailingZeros();
            return;
        }

        // Scientific notation
        this.appendDigit(leadDigit);
        this.appendChar(46);
        this.appendDigits(rest);
        this.trimTrailingZeros();
        --exponent;
        this.appendChar(69);
        if(exponent < 0) {
            this.appendChar(45);
            exponent = -exponent;
        }

        // There is no hundreds step; the tens step alone covers exponents up to 99, e.g.
        // 38*103>>>10 is 3, leaving 8.
        if(exponent >= 10) {
            int tens = exponent * 103 >>> 10;
            this.appendDigit(tens);
            exponent -= tens * 10;
        }

        this.appendDigit(exponent);
    }

    // Finds the shortest decimal that rounds back to the float given by its binary exponent and significand.
    public final void computeShortest(int binaryExp, int mantissa, int exp10) {
        // Arguments are binary exponent, mantissa, then exp10, unlike
        // DecimalBuffer.computeShortest; an odd mantissa excludes the interval bounds through the
        // + oddBit below.
        int oddBit = mantissa & 1;
        long scaled = mantissa << 2;
        long scaledUpper = scaled + 2L;
        long scaledLower;
        long scaledExp;
        // Except at binary exponent -149, a mantissa equal to this constant gets a lower neighbour
        // only 1 below the scaled value instead of 2.
        if(((mantissa != 8388608 ? 1 : 0) | (binaryExp == -149 ? 1 : 0)) != 0) {
            scaledLower = scaled - 2L;
            scaledExp = binaryExp * 661971961083L;
        }
        else {
            scaledLower = scaled - 1L;
            scaledExp = binaryExp * 661971961083L + -274743187321L;
        }

        int decimalExp = (int)(scaledExp >> 41);
        int shift = ((int)(-decimalExp * 913124641741L >> 38)) + binaryExp + 33;
        // Since + binds before <<, the index is (decimalExp + 324) * 2, and only that high word,
        // plus one, is used as the factor.
        long factor = DecimalTables.TABLE[decimalExp + 324 << 1] + 1L;
        int value = mulShift32(factor, scaled << shift);
        int lowerBound = mulShift32(factor, scaledLower << shift);
        int upperBound = mulShift32(factor, scaledUpper << shift);
        // value keeps two low bits from the scaling, which digits drops and the rounding below
        // uses.
        int digits = value >> 2;
        // With three or more digits, roundDown is a multiple of ten and roundUp ten above it; if
        // exactly one lies in the scaled interval, that shorter candidate is written.
        if(digits >= 100) {
            int roundDown = (int)(digits * 1717986919L >>> 34) * 10;
            int roundUp = roundDown + 10;
            int lowerInside = lowerBound + oddBit <= roundDown << 2 ? 1 : 0;
            if(lowerInside != ((roundUp << 2) + oddBit <= upperBound ? 1 : 0)) {
                this.appendDecimal(lowerInside == 0 ? roundUp : roundDown, decimalExp);
                return;
            }
        }

        int next = digits + 1;
        int lowerInside = lowerBound + oddBit <= digits << 2 ? 1 : 0;
        // Exactly one of digits and next inside the interval picks that one; otherwise the dropped
        // bits decide.
        if(lowerInside != ((next << 2) + oddBit <= upperBound ? 1 : 0)) {
            if(lowerInside == 0) {
                digits = next;
            }
        }
        else {
            // remainder is value - (4 * digits + 2): value 50 gives digits 12 and remainder 0, a
            // tie that stays 12 because 12 is even, while value 51 gives 1 and rounds to 13.
            int remainder = value - (digits + next << 1);
            if(remainder >= 0 && (remainder != 0 || (digits & 1) != 0)) {
                digits = next;
            }
        }

        this.appendDecimal(digits, decimalExp + exp10);
    }
}
