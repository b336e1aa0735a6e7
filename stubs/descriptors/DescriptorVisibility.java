// Stand-in for a renamed kotlin-reflect descriptor visibility, used by app/util3/AppUtils.kt.
package descriptors;

public final class DescriptorVisibility {
    public static final DescriptorVisibility DEFAULT = new DescriptorVisibility("public");

    public final String name;

    private DescriptorVisibility(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
