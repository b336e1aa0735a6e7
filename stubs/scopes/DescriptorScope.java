// Stand-in for kotlin-reflect's DescriptorKindFilter (renamed by the shrinker).
package scopes;

public final class DescriptorScope {
    public static final DescriptorScope ALL = new DescriptorScope();
}
