// Stand-in for a renamed kotlin-reflect property accessor descriptor, used by app/util3/AppUtils.kt.
package b4;

public class G_2 extends declarations.DeclarationDescriptor {
    public final Object property, annotations, modality, visibility, kind, original, source;
    public final boolean isDefault, isExternal, isInline;
    /**
     * A null passed to n0 stays null here, where kotlin-reflect's getter falls back to the
     * property's type.
     */
    public Object returnType;

    public G_2(Object property, Object annotations, Object modality, Object visibility, boolean isDefault,
               boolean isExternal, boolean isInline, Object kind, Object original, Object source) {
        this.property = property;
        this.annotations = annotations;
        this.modality = modality;
        this.visibility = visibility;
        this.isDefault = isDefault;
        this.isExternal = isExternal;
        this.isInline = isInline;
        this.kind = kind;
        this.original = original;
        this.source = source;
    }

    /** Sets the return type. */
    public void n0(Object returnType) { this.returnType = returnType; }
}
