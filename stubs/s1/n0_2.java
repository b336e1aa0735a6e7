// Stand-in for a renamed kotlin-reflect type projection, used by app/util3/AppUtils.kt.
package s1;

public class n0_2 {
    public final Object type;

    public n0_2(Object type) { this.type = type; }
}
