// Stand-in for Name, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package names;

public class Name {
    public boolean isSpecial;
    public Name() {}
    public String asString() { return null; }
}
