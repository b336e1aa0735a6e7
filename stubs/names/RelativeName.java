// Stand-in for RelativeName, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package names;

public class RelativeName {
    public names.RelativeName segments;
    public RelativeName() {}
    public java.util.List getSegments() { return new java.util.ArrayList(); }
}
