/*
 * Orders class descriptors by the fully qualified name of their class id, using
 * ArrayComparator.compareValues; both arguments must be ClassDescriptor or the casts throw.
 */
package descriptors;

import java.util.Comparator;

import app.util3.ArrayComparator;
import declarations.ClassDescriptor;
import names.ClassIdUtils;

public final class DescriptorComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ArrayComparator.compareValues(ClassIdUtils.classIdOf((ClassDescriptor) obj).fqName(), ClassIdUtils.classIdOf((ClassDescriptor) obj2).fqName());
    }
}
