// Stand-in for a renamed kotlin-reflect declaration descriptor, used by app/json3/JsonUtils.kt.
package app.descriptors;

public class DeclarationDescriptor {
    public DeclarationDescriptor containingDeclaration;

    public DeclarationDescriptor containingDeclaration() { return containingDeclaration; }
}
