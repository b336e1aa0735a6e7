// Stand-in for the renamed kotlin-reflect KProperty, used by app/util3/AppUtils.kt.
package reflection;

public abstract class PropertyRef {
    public PropertyLookup impl;

    public abstract Object getter();
}
