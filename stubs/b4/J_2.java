// Stand-in for a renamed kotlin-reflect class constructor descriptor, used by app/util3/AppUtils.kt.
package b4;

public class J_2 {
    public final Object owner, annotations, kind, source;
    public Object returnType, modality, visibility;
    public java.util.List typeParameters, valueParameters, contextReceivers;

    private J_2(Object owner, Object annotations, Object kind, Object source) {
        this.owner = owner;
        this.annotations = annotations;
        this.kind = kind;
        this.source = source;
    }

    public static J_2 v0(Object owner, Object annotations, Object kind, Object source) {
        return new J_2(owner, annotations, kind, source);
    }

    /** Completes the constructor and returns it. */
    public J_2 x0(Object extensionReceiver, Object dispatchReceiver, java.util.List contextReceivers,
                  java.util.List typeParameters, java.util.List valueParameters, Object returnType,
                  Object modality, Object visibility) {
        // extensionReceiver and dispatchReceiver are ignored here; kotlin-reflect's constructor
        // descriptor stores them.
        this.contextReceivers = contextReceivers;
        this.typeParameters = typeParameters;
        this.valueParameters = valueParameters;
        this.returnType = returnType;
        this.modality = modality;
        this.visibility = visibility;
        return this;
    }
}
