// Stand-in for DescriptorFlags, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package descriptors;

public enum DescriptorFlags {
    ROOT;
}
