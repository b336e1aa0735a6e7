// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): DescriptorUtils.getFqName as a string.
package descriptors;

public final class DescriptorFqNames {
    public static String getQualifiedName(Object container) {
        return container == null ? "" : container.getClass().getName();
    }
}
