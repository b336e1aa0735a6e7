// Stand-in for a renamed kotlin-reflect property descriptor, used by app/util3/AppUtils.kt.
package descriptors;

public class PropertyDescriptor {
    public Object source;
    public Object visibility;

    public Object getSource() { return source; }
    public Object getVisibility() { return visibility; }
}
