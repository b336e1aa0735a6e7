/*
 * Exposes the default registry, which is set to ProtoRegistry.EMPTY once, when the class loads.
 */
package app.network2;

public abstract class SchemaConstants implements SchemaProvider {
    public static final ProtoRegistry defaultSchema;

    static {
        defaultSchema = ProtoRegistry.EMPTY;
    }
}
