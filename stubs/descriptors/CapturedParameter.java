// Stand-in for a renamed kotlin-reflect type parameter captured from an outer declaration, used by app/util3/AppUtils.kt.
package descriptors;

public class CapturedParameter {
    public final ClassDescriptor2 original;
    public final ClassifierNode declaration;
    public final int declaredIndex;

    public CapturedParameter(ClassDescriptor2 original, ClassifierNode declaration, int declaredIndex) {
        this.original = original;
        this.declaration = declaration;
        this.declaredIndex = declaredIndex;
    }
}
