// Stand-in for a renamed kotlin stdlib Java type variable for a Kotlin type parameter, used by app/util4/MiscUtils.kt.
package app.util4;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import kotlin.reflect.KTypeParameter;

public final class b_2 implements TypeVariable<GenericDeclaration> {
    private final KTypeParameter typeParameter;

    public b_2(KTypeParameter typeParameter) { this.typeParameter = typeParameter; }

    @Override public String getName() { return typeParameter.getName(); }

    @Override public Type[] getBounds() {
        java.util.List<kotlin.reflect.KType> upper = typeParameter.getUpperBounds();
        Type[] bounds = new Type[upper.size()];
        for (int i = 0; i < bounds.length; i++) bounds[i] = MiscUtils.toJavaType(upper.get(i), true);
        return bounds;
    }

    @Override public GenericDeclaration getGenericDeclaration() { throw new UnsupportedOperationException("getGenericDeclaration"); }
    @Override public AnnotatedType[] getAnnotatedBounds() { return new AnnotatedType[0]; }
    @Override public <T extends Annotation> T getAnnotation(Class<T> c) { return null; }
    @Override public Annotation[] getAnnotations() { return new Annotation[0]; }
    @Override public Annotation[] getDeclaredAnnotations() { return new Annotation[0]; }
    @Override public String getTypeName() { return getName(); }
    @Override public boolean equals(Object o) { return o instanceof TypeVariable && getName().equals(((TypeVariable<?>) o).getName()); }
    @Override public int hashCode() { return getName().hashCode(); }
    @Override public String toString() { return getName(); }
}
