// Stand-in for a renamed kotlin-reflect constructor descriptor, used by app/util3/AppUtils.kt.
package descriptors;

public class FunctionDescriptorImpl {
    public final Object owner, annotations, name, source, kind, original, modeListener;
    public final boolean isPrimary, isExternal, isInline;
    public Object returnType;

    public FunctionDescriptorImpl(Object owner, Object annotations, Object name, Object source, boolean isPrimary,
                                  boolean isExternal, boolean isInline, Object kind, Object original, Object modeListener) {
        this.owner = owner;
        this.annotations = annotations;
        this.name = name;
        this.source = source;
        this.isPrimary = isPrimary;
        this.isExternal = isExternal;
        this.isInline = isInline;
        this.kind = kind;
        this.original = original;
        this.modeListener = modeListener;
    }

    /** The return type of the constructor: the owner's type. */
    public static Object computeReturnType(FunctionDescriptorImpl descriptor, Object ownerType, Object valueParameters) {
        return ownerType;
    }
}
