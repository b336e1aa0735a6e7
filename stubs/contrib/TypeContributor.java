// Stand-in for TypeContributor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package contrib;

public interface TypeContributor {
    default java.util.Collection getTypes(names.FqNameValue a0) { return java.util.Collections.emptyList(); }
}
