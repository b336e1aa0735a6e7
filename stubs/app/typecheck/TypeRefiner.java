// Stand-in for a renamed kotlin-reflect type refiner, used by app/json3/JsonUtils.kt.
package app.typecheck;

public class TypeRefiner {
    public static final TypeRefiner DEFAULT = new TypeRefiner();
}
