// Stand-in for a renamed kotlin-reflect module, used by app/json3/JsonUtils.kt.
package app.descriptors;

public class ModuleDescriptor {
    public final java.util.Map<app.names.QualifiedName, app.resolve.PackageView> packages = new java.util.HashMap<>();

    public Object packageView(app.names.QualifiedName fqName) { return packages.get(fqName); }
}
