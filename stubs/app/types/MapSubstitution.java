// Stand-in for a renamed kotlin-reflect type substitution by type constructor, used by app/json3/JsonUtils.kt.
package app.types;

public class MapSubstitution {
    public final java.util.Map<Object, TypeProjection> map;
    public final boolean approximateCapturedTypes;

    public MapSubstitution(java.util.Map<Object, TypeProjection> map, boolean approximateCapturedTypes) {
        this.map = map;
        this.approximateCapturedTypes = approximateCapturedTypes;
    }

    public TypeProjection get(Object constructor) { return map.get(constructor); }
}
