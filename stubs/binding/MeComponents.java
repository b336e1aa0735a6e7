// Stand-in for MeComponents, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package binding;

public class MeComponents {
    public MeComponents() {}
}
