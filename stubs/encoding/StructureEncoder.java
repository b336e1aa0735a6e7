// Stand-in for kotlinx-serialization's CompositeEncoder (renamed by the shrinker): the element index step.
package encoding;

public interface StructureEncoder {
    void visitElementIndex(descriptor.Descriptor descriptor, int index);
}
