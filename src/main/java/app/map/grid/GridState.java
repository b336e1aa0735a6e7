/*
 * Holds a grid's three dimensions together with block, palette and extra short arrays, and gives
 * value equality over them. equals checks the dimensions, then the primary and secondary blocks
 * slice by slice with ArrayComparator, then palette and extra; hashCode folds the same fields in
 * the same order with AppContext hashing.
 */
package app.map.grid;

import common.AppContext;

import app.util3.ArrayComparator;

/**
 * Three dimensions and several short arrays, compared and hashed by content.
 */
public final class GridState {

    public int dimX;

    public int dimY;

    public int dimZ;

    public short[][] palette;

    public short[][][] primaryBlocks;

    public short[][][] secondaryBlocks;

    public short[] extra;

    @Override
    public final boolean equals(final Object obj) {

        if (obj == null || !(obj instanceof GridState)) {
            return false;
        }

        final GridState state = (GridState) obj;

        if (this.dimX != state.dimX ||
            this.dimY != state.dimY ||
            this.dimZ != state.dimZ) {
            return false;
        }

        // Slice counts must match before slices are paired by index.
        if (this.primaryBlocks.length != state.primaryBlocks.length) {
            return false;
        }

        boolean result;

        result = true;

        // The &= keeps looping after a mismatch, so every slice pair is compared; the result ends
        // false if any pair differs.
        for (int i = this.primaryBlocks.length - 1;
             i >= 0;
             --i)
            result &= ArrayComparator.deepEquals(
                this.primaryBlocks[i], state.primaryBlocks[i]
            );

        if (result) {

            if (this.secondaryBlocks.length != state.secondaryBlocks.length) {
                return false;
            }

            result = true;

            for (int i = this.secondaryBlocks.length - 1;
                 i >= 0;
                 --i)
                result &= ArrayComparator.deepEquals(
                    this.secondaryBlocks[i], state.secondaryBlocks[i]
                );

            if (result) {

                // Only reached when both block arrays match; palette is compared deeply and extra
                // as a flat array.
                return ArrayComparator.deepEquals(
                    this.palette, state.palette
                ) && ArrayComparator.arrayEquals(
                    this.extra, state.extra
                );
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {

        int result;

        // Each field is added and the sum multiplied by 37; dimensions 1, 2, 3 give
        // ((1*37+2)*37+3)*37 = 53502 before the block hashes are added.
        result = this.dimX;

        result *= 37;

        result += this.dimY;

        result *= 37;

        result += this.dimZ;

        result *= 37;

        int hashCode;
        hashCode = 0;

        // Slice hashes combine in base 257, so slices hashing to a and b give a*257+b and order
        // matters; int overflow wraps.
        for (int i = 0; i != this.primaryBlocks.length; ++i) {

            hashCode *= 257;

            hashCode += AppContext.hashDeep(this.primaryBlocks[i]);
        }

        result += hashCode;
        result *= 37;
        hashCode = 0;

        for (int i = 0; i != this.secondaryBlocks.length; ++i) {

            hashCode *= 257;

            hashCode += AppContext.hashDeep(this.secondaryBlocks[i]);
        }

        result += hashCode;
        result *= 37;

        hashCode = AppContext.hashDeep(this.palette);

        result += hashCode;
        result *= 37;

        hashCode = AppContext.hashArray(this.extra);

        result += hashCode;

        return result;
    }
}
