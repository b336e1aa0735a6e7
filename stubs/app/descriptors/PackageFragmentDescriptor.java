// Stand-in for a renamed kotlin-reflect package fragment, used by app/json3/JsonUtils.kt.
package app.descriptors;

public class PackageFragmentDescriptor extends DeclarationDescriptor {
}
