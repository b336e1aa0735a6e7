// Stand-in for the renamed kotlin-reflect property implementation lookup, used by app/util3/AppUtils.kt.
package reflection;

public class PropertyLookup {
    public kotlin.Lazy<java.lang.reflect.Field> javaField;

    /** The implementation behind the property, or null. */
    public static PropertyLookup findImpl(PropertyRef property) { return property.impl; }
}
