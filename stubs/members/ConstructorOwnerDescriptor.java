// Stand-in for a renamed kotlin-reflect class descriptor that owns a constructor, used by app/util3/AppUtils.kt.
package members;

public class ConstructorOwnerDescriptor {
    public Object name;
    public Object type;

    public Object getName() { return name; }
    public Object getType() { return type; }
}
