// Stand-in for a renamed kotlin-reflect type projection, used by app/json3/JsonUtils.kt.
package app.types;

public class TypeProjection {
    public final Object type;

    public TypeProjection(Object type) { this.type = type; }
}
