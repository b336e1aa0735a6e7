// Stand-in for a renamed kotlin-reflect Kotlin type factory, used by app/util3/AppUtils.kt.
package s1;

public final class M_2 extends J_2 {
    public final Object attributes;
    public final Object constructor;
    public final java.util.List arguments;
    public final boolean nullable;

    private M_2(Object attributes, Object constructor, java.util.List arguments, boolean nullable) {
        this.attributes = attributes;
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
    }

    /** A simple type of the constructor with the arguments. */
    public static M_2 L(Object attributes, Object constructor, java.util.List arguments, boolean nullable) {
        return new M_2(attributes, constructor, arguments, nullable);
    }
}
