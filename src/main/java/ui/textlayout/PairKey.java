/*
 * Mutable two-field holder. It hashes exactly like android.util.Pair, which XORs its components'
 * hashes, and it compares equal to a Pair.
 */
package ui.textlayout;

import android.util.Pair;

public final class PairKey {

    public Object first;
    public Object second;

    @Override
    public boolean equals(Object o) {

        // Only a Pair can match; another PairKey, even with the same fields, returns false.
        if (o instanceof Pair) {
            Pair pair = (Pair) o;
            // The fields match when they are the same reference, or when the Pair's non-null field
            // equals ours.
            return ((pair.first == first) || (pair.first != null && pair.first.equals(first))) &&
               ((pair.second == second) || (pair.second != null && pair.second.equals(second)));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0. Two equal non-null fields XOR to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" +
            String.valueOf(first) + " " +
            String.valueOf(second) + "}";
    }

}
