// Stand-in for a renamed kotlin-reflect value parameter descriptor, used by app/util3/AppUtils.kt.
package descriptorimpl;

public class ValueParameterDescriptor {
    public final Object owner, original, annotations, name, type, varargElementType, source;
    public final int index;
    public final boolean declaresDefault, crossinline, noinline;

    public ValueParameterDescriptor(Object owner, Object original, int index, Object annotations, Object name, Object type,
                                    boolean declaresDefault, boolean crossinline, boolean noinline,
                                    Object varargElementType, Object source) {
        this.owner = owner;
        this.original = original;
        this.index = index;
        this.annotations = annotations;
        this.name = name;
        this.type = type;
        this.declaresDefault = declaresDefault;
        this.crossinline = crossinline;
        this.noinline = noinline;
        this.varargElementType = varargElementType;
        this.source = source;
    }
}
