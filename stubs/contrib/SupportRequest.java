// Stand-in for SupportRequest, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package contrib;

public class SupportRequest implements contrib.TypeContributor {
    public SupportRequest() {}
    public void collect(names.FqNameValue a0, java.util.ArrayList a1) {}
}
