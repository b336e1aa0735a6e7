// Stand-in for a renamed kotlin-reflect type system context, used by app/json3/JsonUtils.kt.
package app.typecheck;

public class TypeSystemContext {
    public static final TypeSystemContext INSTANCE = new TypeSystemContext();
}
