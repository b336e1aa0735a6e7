// Stand-in for SpecialDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package javamodel;

public class SpecialDescriptor extends declarations.ClassDescriptor {
    public SpecialDescriptor() {}
}
