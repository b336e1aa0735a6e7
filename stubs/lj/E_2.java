// Stand-in for a renamed kotlin-reflect class's type factory, used by app/util3/AppUtils.kt.
package lj;

public class E_2 {
    public final Object owner;

    private E_2(Object owner) { this.owner = owner; }

    public static E_2 E(Object owner) { return new E_2(owner); }

    /** The type for the given type constructor of the owner. */
    public Object X(Object type) { return type; }
}
