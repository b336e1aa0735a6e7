// Stand-in for a renamed kotlin-reflect class descriptor, used by app/util3/AppUtils.kt.
package r3;

public class q_2 {
    public s_2 kind;
    public h source;
    public Object defaultType;
    public Object typeConstructor;

    public Object n() { return defaultType; }
    public Object i() { return typeConstructor; }
}
