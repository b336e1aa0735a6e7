// Stand-in for DescriptorBase, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package descriptors;

public class DescriptorBase {
    public DescriptorBase() {}
}
