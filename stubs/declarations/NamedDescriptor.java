// Stand-in for NamedDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public interface NamedDescriptor {
    default Object getName() { return null; }
}
