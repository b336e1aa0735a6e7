// Stand-in for a renamed kotlin-reflect classifier with type parameters, used by app/util3/AppUtils.kt.
package app.descriptor;

public class TypeDeclaration {
    public java.util.List typeParameters = new java.util.ArrayList();
    public boolean inner;
    public Object containingDeclaration;

    public java.util.List declaredTypeParameters() { return typeParameters; }
    public boolean isInner() { return inner; }
    public Object containingDeclaration() { return containingDeclaration; }
}
