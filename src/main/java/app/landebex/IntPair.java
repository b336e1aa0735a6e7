/*
 * Mutable int key and value, kept in AlarmConfig.pairs and matched by key.
 */
package app.landebex;

public final class IntPair {
    public int key;
    public int value;
}
