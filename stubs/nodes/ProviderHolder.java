// Stand-in for ProviderHolder, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public enum ProviderHolder {
    INSTANCE;
}
