// Stand-in for a renamed kotlin-reflect property setter descriptor, used by app/util3/AppUtils.kt.
package setters;

public class SetterDescriptor {
    public final Object property, annotations, parameterAnnotations, visibility, source;
    public final boolean isDefault;

    public SetterDescriptor(Object property, Object annotations, Object parameterAnnotations, boolean isDefault,
                            Object visibility, Object source) {
        this.property = property;
        this.annotations = annotations;
        this.parameterAnnotations = parameterAnnotations;
        this.isDefault = isDefault;
        this.visibility = visibility;
        this.source = source;
    }
}
