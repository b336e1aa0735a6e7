/*
 * Exposes a constant VALUE that the static initializer sets to 0.
 */
package app.network2;

public abstract class Defaults {
    public static final int VALUE;

    static {
        VALUE = 0;
        System.currentTimeMillis();
    }
}
