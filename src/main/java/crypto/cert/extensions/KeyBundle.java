package crypto.cert.extensions;

import A2.F0_2;
import A2.I0_2;
import A2.L0_2;
import A2.S0;
import A2.U0_2;
import A2.d1_2;
import A2.l0_2;

import app.util3.ArrayComparator;

public final class KeyBundle extends L0_2  {

    public F0_2 version;
    public S0 algorithm;
    public byte[][] keyBlocks;
    public byte[] nonce;
    public byte[][] signatures;
    public byte[] checksum;
    public byte[] trailer;
    public Vf.A_2[] grids;

    public KeyBundle() {
        super();
    }

    @Override
    public final d1_2 e() {
        final l0_2 values = new l0_2();
        // Writes version when it is set, otherwise the algorithm. The outer sequence holds seven
        // elements: this header, keyBlocks, nonce, signatures, checksum, trailer and grids.
        values.A(version != null ? version : algorithm);
        l0_2 group = new l0_2();

        // keyBlocks, signatures and grids must be non-null, though they may be empty. An empty
        // array still writes an empty inner sequence.
        for (int i = 0; i < this.keyBlocks.length; ++i) {
            group.A(new I0_2(this.keyBlocks[i]));
        }

        values.A(new U0_2(group));
        group = new l0_2();
        // Single byte arrays are also wrapped in a one-element sequence.
        group.A(new I0_2(this.nonce));
        values.A(new U0_2(group));
        group = new l0_2();

        for (int i = 0; i < this.signatures.length; ++i) {
            group.A(new I0_2(this.signatures[i]));
        }

        values.A(new U0_2(group));
        group = new l0_2();
        group.A(new I0_2(this.checksum));
        values.A(new U0_2(group));
        group = new l0_2();
        group.A(new I0_2(this.trailer));
        values.A(new U0_2(group));
        group = new l0_2();

        // Each grid writes four parts in order: the D table, the E table, the F rows, then the G
        // bytes.
        for (int i = 0; i < this.grids.length; ++i) {
            Vf.A_2 grid = this.grids[i];
            l0_2 gridValues = new l0_2();

            // One sequence per row, each holding that row's byte strings. For example, 2 rows of 3
            // give two sequences of three.
            byte[][][] primaryBlocks = ArrayComparator.toTripleArray(grid.D);
            l0_2 primaryValues = new l0_2();
            for (int row = 0; row < primaryBlocks.length; ++row) {
                l0_2 rowValues = new l0_2();
                for (int column = 0; column < primaryBlocks[row].length; ++column) {
                    rowValues.A(new I0_2(primaryBlocks[row][column]));
                }
                primaryValues.A(new U0_2(rowValues));
            }
            gridValues.A(new U0_2(primaryValues));

            byte[][][] secondaryBlocks = ArrayComparator.toTripleArray(grid.E);
            l0_2 secondaryValues = new l0_2();
            for (int row = 0; row < secondaryBlocks.length; ++row) {
                l0_2 rowValues = new l0_2();
                for (int column = 0; column < secondaryBlocks[row].length; ++column) {
                    rowValues.A(new I0_2(secondaryBlocks[row][column]));
                }
                secondaryValues.A(new U0_2(rowValues));
            }
            gridValues.A(new U0_2(secondaryValues));

            byte[][] palette = ArrayComparator.toDoubleArray(grid.F);
            l0_2 paletteValues = new l0_2();
            for (int row = 0; row < palette.length; ++row) {
                paletteValues.A(new I0_2(palette[row]));
            }
            gridValues.A(new U0_2(paletteValues));

            gridValues.A(new I0_2(ArrayComparator.copyBytes(grid.G)));
            group.A(new U0_2(gridValues));
        }

        values.A(new U0_2(group));
        return new U0_2(values);
    }
}
