// Stand-in for the renamed kotlin-reflect KMutableProperty, used by app/util3/AppUtils.kt.
package model;

public abstract class MutablePropertyRef extends reflection.PropertyRef {
    public abstract Object setter();
}
