// Stand-in for the renamed kotlinx-serialization lookup of a type's class name, used by app/util3/AppUtils.kt.
package finders;

public final class DescriptorFinder {
    public final String fqName;

    private DescriptorFinder(String fqName) { this.fqName = fqName; }

    public static DescriptorFinder findDescriptor(kotlin.reflect.KType type) {
        Object classifier = type.getClassifier();
        return new DescriptorFinder(classifier instanceof kotlin.reflect.KClass
                ? ((kotlin.reflect.KClass<?>) classifier).getQualifiedName() : String.valueOf(classifier));
    }
}
