// Stand-in for a renamed kotlin-reflect possibly-inner type's arguments, used by app/util3/AppUtils.kt.
package app.descriptor;

public class NestedTypeArguments {
    public final TypeDeclaration descriptor;
    public final java.util.List arguments;
    public final NestedTypeArguments outer;

    public NestedTypeArguments(TypeDeclaration descriptor, java.util.List arguments, NestedTypeArguments outer) {
        this.descriptor = descriptor;
        this.arguments = arguments;
        this.outer = outer;
    }
}
