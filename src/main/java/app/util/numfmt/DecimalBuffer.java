/*
 * Writes the shortest-form decimal text of a double into a byte buffer as ASCII. computeShortest
 * multiplies the scaled significand and its two rounding neighbours by a two-word
 * DecimalTables.TABLE entry chosen by the decimal exponent. From that interval it either takes a
 * candidate with its last digit dropped or rounds the digits to nearest, then calls appendDecimal.
 * appendDecimal lays the digits out as plain, leading-zero or E notation and trims trailing zeros.
 * All appends share length and buffer, and nothing here resets length.
 */
package app.util.numfmt;

public final class DecimalBuffer {

    /**
     * Index of the last byte written, not a count: each append pre-increments it, so the first
     * byte goes to buffer[1] and buffer[0] is never written here.
     */
    public int length;
    public final byte[] buffer;

    public DecimalBuffer() {

        // 24 bytes fit the longest form, E notation with a lead digit, point, 16 digits, E, minus
        // and three exponent digits, ending at index 23.
        this.buffer = new byte[24];
    }

    // Multiplies the two-word table entry (high, low) by value and keeps the upper word, with a sticky low bit.
    public static long mulShift64(long high, long low, long value) {
        long b0 = DecimalTables.mulHigh(low, value);
        long b1 = DecimalTables.mulHigh(high, value);
        // mid is half the low word of high * value plus b0, so its top bit is the carry into b1
        // and its low 63 bits feed the sticky bit.
        long mid = (high * value >>> 1) + b0;
        // (mid & MAX_VALUE) + MAX_VALUE has its top bit set exactly when those low 63 bits are
        // non-zero, e.g. 1 + MAX_VALUE overflows to MIN_VALUE, whose >>> 63 is 1.
        return b1 + (mid >>> 63) | (mid & 0x7fffffffffffffffL) + Long.MAX_VALUE >>> 63;
    }

    /**
     * Callers pass ASCII codes: 46 is '.', 69 is 'E' and 45 is '-'.
     */
    public final void appendChar(int ch) {
        int index = this.length + 1;
        this.length = index;
        this.buffer[index] = (byte)ch;
    }

    public final void appendDigits(int value) {
        // Fixed-point fraction whose successive digits are the eight decimal digits of value
        int fraction = (int)(DecimalTables.mulHigh(((long)(value + 1)) << 28, 193428131138340668L) >>> 20) - 1;
        for(int i = 0; i < 8; ++i) {
            // Each step multiplies the 28-bit fraction by 10; bits 28 and up form the next digit
            // and the low 28 bits carry on, so leading zeros print too, e.g. 42 gives 00000042.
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
     * A non-zero rest is first written as eight more digits; then trailing '0' bytes are dropped,
     * e.g. "2.50000000" becomes "2.5" and "3.00000000" becomes "3.0".
     */
    public final void trimTrailingZeros(int rest) {
        if(rest != 0) {
            this.appendDigits(rest);
        }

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
     * Adding digitCount to exponent gives the number of digits before the point, which picks the
     * layout, e.g. bits 12345 with exponent -2 gives exponent 3 and prints "123.45".
     */
    public final void appendDecimal(int exponent, long bits) {
        // An estimate from the bit length, raised by one when bits reaches POW10[digitCount], so
        // it ends as the decimal digit count of bits.
        int digitCount = (int)((64 - Long.numberOfLeadingZeros(bits)) * 661971961083L >> 41);
        long[] pow10 = DecimalTables.POW10;
        if(bits >= pow10[digitCount]) {
            ++digitCount;
        }

        long normalized = bits * pow10[17 - digitCount];
        exponent += digitCount;
        // upper holds the leading part of normalized and lower its last eight digits, since lower
        // subtracts 100000000 * upper; leadDigit and middle split upper the same way.
        long upper = DecimalTables.mulHigh(normalized, 193428131138340668L) >>> 20;
        int lower = (int)(normalized - 100000000L * upper);
        int leadDigit = (int)(1441151881L * upper >>> 57);
        int middle = (int)(upper - 100000000 * leadDigit);
        // Here the exponent digits go before the point: lead digit, exponent - 1 more, the point,
        // then the rest of middle and lower.
        if(exponent > 0 && exponent <= 7) {
            this.appendDigit(leadDigit);
            int i = 1;
            int fraction = (int)(DecimalTables.mulHigh(((long)(middle + 1)) << 28, 193428131138340668L) >>> 20) - 1;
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

            this.trimTrailingZeros(lower);
            return;
        }

        // Exponent -2 to 0 prints "0." and -exponent zeros first, e.g. exponent -2 gives "0.00"
        // followed by the digits.
        if(-3 < exponent && exponent <= 0) {
            this.appendDigit(0);
            this.appendChar(46);
            for(; exponent < 0; ++exponent) {
                this.appendDigit(0);
            }

            this.appendDigit(leadDigit);
            this.appendDigits(middle);
            this.trimTrailingZeros(lower);
            return;
        }

        // Scientific notation
        this.appendDigit(leadDigit);
        this.appendChar(46);
        this.appendDigits(middle);
        this.trimTrailingZeros(lower);
        // One digit sits before the point, so the printed exponent is one less, e.g. digits 15
        // with exponent 23 give "1.5E22".
        --exponent;
        this.appendChar(69);
        if(exponent < 0) {
            this.appendChar(45);
            exponent = -exponent;
        }

        // Exponent digits come from multiply-shift division: 308*1311>>>17 is 3, leaving 8, and
        // 8*103>>>10 is 0, giving "308"; for 45, 45*103>>>10 is 4, leaving 5.
        if(exponent >= 10) {
            if(exponent >= 100) {
                int hundreds = exponent * 1311 >>> 17;
                this.appendDigit(hundreds);
                exponent -= hundreds * 100;
            }

            int tens = exponent * 103 >>> 10;
            this.appendDigit(tens);
            exponent -= tens * 10;
        }

        this.appendDigit(exponent);
    }

    // Finds the shortest decimal that rounds back to the double given by its binary exponent and significand.
    public final void computeShortest(int binaryExp, int exp10, long mantissa) {
        // With an odd mantissa the interval bounds count as outside, through the + odd in the
        // comparisons below; with an even one they count as inside.
        int oddBit = (int)mantissa & 1;
        // Scaling by 4 leaves room for the neighbours: upper is 2 above, and lower is 2 below
        // except in the else branch, where it is only 1 below.
        long scaled = mantissa << 2;
        long scaledUpper = scaled + 2L;
        long scaledLower;
        long scaledExp;
        if(((mantissa != 4503599627370496L ? 1 : 0) | (binaryExp == -1074 ? 1 : 0)) != 0) {
            scaledLower = scaled - 2L;
            scaledExp = binaryExp * 661971961083L;
        }
        else {
            scaledLower = scaled - 1L;
            scaledExp = binaryExp * 661971961083L + -274743187321L;
        }

        // decimalExp indexes TABLE from -324; since + binds before <<, index is (decimalExp + 324)
        // * 2, the high word, and index | 1 is the low word.
        int decimalExp = (int)(scaledExp >> 41);
        int shift = ((int)(-decimalExp * 913124641741L >> 38)) + binaryExp + 2;
        long[] table = DecimalTables.TABLE;
        int index = decimalExp + 324 << 1;
        long factorHigh = table[index];
        long factorLow = table[index | 1];
        long value = mulShift64(factorHigh, factorLow, scaled << shift);
        long lowerBound = mulShift64(factorHigh, factorLow, scaledLower << shift);
        long upperBound = mulShift64(factorHigh, factorLow, scaledUpper << shift);
        // value keeps two low bits from the scaling; digits drops them, and they decide the
        // rounding below.
        long digits = value >> 2;
        // With three or more digits, first try one digit fewer: roundDown is a multiple of ten and
        // roundUp ten above it, and if exactly one lies in the scaled interval it is written.
        if(digits >= 100L) {
            long roundDown = DecimalTables.mulHigh(digits, 1844674407370955168L) * 10L;
            long roundUp = roundDown + 10L;
            long odd = oddBit;
            int lowerInside = lowerBound + odd <= roundDown << 2 ? 1 : 0;
            if(lowerInside != ((roundUp << 2) + odd <= upperBound ? 1 : 0)) {
                this.appendDecimal(decimalExp, lowerInside != 0 ? roundDown : roundUp);
                return;
            }
        }

        long next = digits + 1L;
        long odd = oddBit;
        int lowerInside = lowerBound + odd <= digits << 2 ? 1 : 0;
        // Exactly one of digits and next inside the interval picks that one; both or neither fall
        // back to rounding on the dropped bits.
        if(lowerInside != ((next << 2) + odd <= upperBound ? 1 : 0)) {
            if(lowerInside == 0) {
                digits = next;
            }
        }
        else {
            // remainder is value - (4 * digits + 2): negative below half-way, zero at half; a tie
            // rounds up only for odd digits, so value 70 (digits 17) gives 18 but 66 (digits 16)
            // stays 16.
            long remainder = value - (digits + next << 1);
            if(remainder >= 0L && (remainder != 0L || (digits & 1L) != 0L)) {
                digits = next;
            }
        }

        this.appendDecimal(decimalExp + exp10, digits);
    }
}
