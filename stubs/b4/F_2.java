// Stand-in for a renamed kotlin-reflect property descriptor, used by app/util3/AppUtils.kt.
package b4;

public class F_2 {
    public final Object owner, modality, name, kind, source;
    public final boolean mutable;
    public Object getter, setter, returnType;
    public java.util.List typeParameters, contextReceivers;
    public Object dispatchReceiver, extensionReceiver;

    private F_2(Object owner, Object modality, boolean mutable, Object name, Object kind, Object source) {
        this.owner = owner;
        this.modality = modality;
        this.mutable = mutable;
        this.name = name;
        this.kind = kind;
        this.source = source;
    }

    public static F_2 m0(Object owner, Object modality, boolean mutable, Object name, Object kind, Object source) {
        return new F_2(owner, modality, mutable, name, kind, source);
    }

    /** Sets the accessors. */
    public void p0(Object getter, Object setter, Object backingField, Object delegateField) {
        // backingField and delegateField are dropped here; kotlin-reflect's property descriptor
        // keeps both.
        this.getter = getter;
        this.setter = setter;
    }

    /** Sets the type and the receivers. */
    public void r0(Object type, java.util.List<Object> typeParameters, Object dispatchReceiver, Object extensionReceiver,
                   java.util.List<Object> contextReceivers) {
        this.returnType = type;
        this.typeParameters = typeParameters;
        this.dispatchReceiver = dispatchReceiver;
        this.extensionReceiver = extensionReceiver;
        this.contextReceivers = contextReceivers;
    }
}
