/*
 * Concrete class descriptor with no behaviour of its own: the constructor passes all six arguments
 * unchanged to LazyClassDescriptorBase, which holds the actual logic.
 */
package descriptors;

import annotations.AnnotationSet;
import declarations.CallableMemberKind;
import declarations.ClassDescriptor;
import declarations.ContainerNode;
import declarations.SourceElement;
import impl.LazyClassDescriptorBase;

public final class LazyClassDescriptor extends LazyClassDescriptorBase {
    public LazyClassDescriptor(ClassDescriptor descriptor, ContainerNode containerNode, AnnotationSet annotations, boolean cloneAnnotations, CallableMemberKind copyOverrides, SourceElement source) {
        super(descriptor, containerNode, annotations, cloneAnnotations, copyOverrides, source);
    }
}
