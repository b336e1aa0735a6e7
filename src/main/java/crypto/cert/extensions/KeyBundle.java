/*
 * Mutable ASN.1 structure that toASN1Primitive turns into one DER sequence. The first element is
 * the version, or the algorithm when version is null. Then come the key blocks, the nonce, the
 * signatures, the checksum and the trailer, each in its own sequence. Last is a sequence of grids,
 * each encoded from values converted by ArrayComparator.
 */
package crypto.cert.extensions;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1EncodableVector;

import app.util3.ArrayComparator;

public final class KeyBundle extends ASN1Object  {

    public ASN1Integer version;
    public ASN1ObjectIdentifier algorithm;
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
    public final ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector values = new ASN1EncodableVector();
        // When both are set, version wins and the algorithm is not written.
        values.add(version != null ? version : algorithm);
        ASN1EncodableVector group = new ASN1EncodableVector();

        // An empty keyBlocks array still adds an empty sequence, so the positions of later
        // elements stay fixed.
        for (int i = 0; i < this.keyBlocks.length; ++i) {
            group.add(new DEROctetString(this.keyBlocks[i]));
        }

        values.add(new DERSequence(group));
        // A fresh vector is started after each group is added, so one group's elements do not
        // carry into the next.
        group = new ASN1EncodableVector();
        // Single arrays such as nonce, checksum and trailer are still wrapped in one-element
        // sequences, matching the shape of the array groups.
        group.add(new DEROctetString(this.nonce));
        values.add(new DERSequence(group));
        group = new ASN1EncodableVector();

        for (int i = 0; i < this.signatures.length; ++i) {
            group.add(new DEROctetString(this.signatures[i]));
        }

        values.add(new DERSequence(group));
        group = new ASN1EncodableVector();
        group.add(new DEROctetString(this.checksum));
        values.add(new DERSequence(group));
        group = new ASN1EncodableVector();
        group.add(new DEROctetString(this.trailer));
        values.add(new DERSequence(group));
        group = new ASN1EncodableVector();

        for (int i = 0; i < this.grids.length; ++i) {
            Vf.A_2 grid = this.grids[i];
            ASN1EncodableVector gridValues = new ASN1EncodableVector();

            // The value from grid.D goes through toTripleArray and becomes a sequence of row
            // sequences of OCTET STRINGs; a 2-by-3 table encodes as two sequences of three strings
            // each.
            byte[][][] primaryBlocks = ArrayComparator.toTripleArray(grid.D);
            ASN1EncodableVector primaryValues = new ASN1EncodableVector();
            for (int row = 0; row < primaryBlocks.length; ++row) {
                ASN1EncodableVector rowValues = new ASN1EncodableVector();
                for (int column = 0; column < primaryBlocks[row].length; ++column) {
                    rowValues.add(new DEROctetString(primaryBlocks[row][column]));
                }
                primaryValues.add(new DERSequence(rowValues));
            }
            gridValues.add(new DERSequence(primaryValues));

            // grid.E is encoded the same way as grid.D and becomes the second element of the grid.
            byte[][][] secondaryBlocks = ArrayComparator.toTripleArray(grid.E);
            ASN1EncodableVector secondaryValues = new ASN1EncodableVector();
            for (int row = 0; row < secondaryBlocks.length; ++row) {
                ASN1EncodableVector rowValues = new ASN1EncodableVector();
                for (int column = 0; column < secondaryBlocks[row].length; ++column) {
                    rowValues.add(new DEROctetString(secondaryBlocks[row][column]));
                }
                secondaryValues.add(new DERSequence(rowValues));
            }
            gridValues.add(new DERSequence(secondaryValues));

            // The value from grid.F becomes a flat sequence of OCTET STRINGs, one level shallower
            // than the two tables above.
            byte[][] palette = ArrayComparator.toDoubleArray(grid.F);
            ASN1EncodableVector paletteValues = new ASN1EncodableVector();
            for (int row = 0; row < palette.length; ++row) {
                paletteValues.add(new DEROctetString(palette[row]));
            }
            gridValues.add(new DERSequence(paletteValues));

            // The bytes from grid.G become one OCTET STRING that closes each grid's four-element
            // sequence.
            gridValues.add(new DEROctetString(ArrayComparator.copyBytes(grid.G)));
            group.add(new DERSequence(gridValues));
        }

        values.add(new DERSequence(group));
        return new DERSequence(values);
    }
}
