// Stand-in for NameFactory, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package names;

public class NameFactory {
    public NameFactory() {}
    public String label() { return null; }
    public String name;
    /** A name with the given text. */
    public static NameFactory create(String name) { NameFactory n = new NameFactory(); n.name = name; return n; }
}
