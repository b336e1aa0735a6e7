package app.network2;

public abstract class SchemaConstants implements SchemaProvider {
    public static final ExtensionRegistry defaultSchema;

    static {
        defaultSchema = ExtensionRegistry.EMPTY;
    }
}
