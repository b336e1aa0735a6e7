// Stand-in for a renamed kotlin-reflect extension receiver value, used by app/util3/AppUtils.kt.
package m;

public class D_2 {
    public final Object owner;
    public final Object type;

    public D_2(Object owner, Object type) {
        this.owner = owner;
        this.type = type;
    }
}
