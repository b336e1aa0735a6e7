/*
 * Holds one shared integer constant, named zero, whose value is 0.
 */
package app.network2;

public abstract class SchemaDefaults {

    public static final int zero = 0;
}
