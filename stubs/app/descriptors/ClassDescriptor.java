// Stand-in for a renamed kotlin-reflect class descriptor, used by app/json3/JsonUtils.kt.
package app.descriptors;

public class ClassDescriptor extends ClassifierDescriptor {
    public java.util.List<ClassifierDescriptor> typeParameters = new java.util.ArrayList<>();
    public app.resolve.PackageView.Scope innerClasses;

    public java.util.List<ClassifierDescriptor> declaredTypeParameters() { return typeParameters; }
    public app.resolve.PackageView.Scope innerClassesScope() { return innerClasses; }
}
