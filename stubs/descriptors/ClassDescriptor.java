// Stand-in for a renamed kotlin-reflect class descriptor, used by app/util3/AppUtils.kt.
package descriptors;

public class ClassDescriptor implements ClassifierHolder {
    public Object source;
    public Object type;
    public ClassifierHolder.Constructor constructor;

    public Object getSource() { return source; }
    public Object getType() { return type; }
    @Override public ClassifierHolder.Constructor constructorInfo() { return constructor; }
}
