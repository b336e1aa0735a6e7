// Stand-in for ResourceContext, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package lookup;

public class ResourceContext {
    public ResourceContext() {}
}
