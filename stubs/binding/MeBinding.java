// Stand-in for MeBinding, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package binding;

public interface MeBinding {
}
