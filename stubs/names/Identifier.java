// Stand-in for Identifier, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package names;

public class Identifier {
    public Identifier() {}
    public String asString() { return null; }
}
