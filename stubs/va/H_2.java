// Stand-in for va.H_2, the logical value type of the bundled JSON-binding copy (shrunk name); the constant name is the served Jackson LogicalType's. Only the members the bundled code calls.
package va;

public final class H_2 {
    public static final H_2 Integer = new H_2();
}
