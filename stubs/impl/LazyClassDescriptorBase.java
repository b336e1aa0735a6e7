// Stand-in for LazyClassDescriptorBase, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package impl;

public class LazyClassDescriptorBase {
    public LazyClassDescriptorBase() {}
    public LazyClassDescriptorBase(declarations.ClassDescriptor a0, declarations.ContainerNode a1, annotations.AnnotationSet a2, boolean a3, declarations.CallableMemberKind a4, declarations.SourceElement a5) {}
}
