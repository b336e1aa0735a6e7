// Stand-in for a renamed kotlin-reflect property descriptor, used by app/util3/AppUtils.kt.
package r3;

public class W_2 extends e_2 {
    public Object modality;
    public Object visibility;

    public Object q() { return modality; }
}
