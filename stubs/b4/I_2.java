// Stand-in for a renamed kotlin-reflect receiver parameter descriptor, used by app/util3/AppUtils.kt.
package b4;

public class I_2 {
    public final Object owner;
    public final Object value;
    public final Object annotations;
    public final Object name;

    public I_2(Object owner, Object value, Object annotations) { this(owner, value, annotations, null); }

    public I_2(Object owner, Object value, Object annotations, Object name) {
        this.owner = owner;
        this.value = value;
        this.annotations = annotations;
        this.name = name;
    }
}
