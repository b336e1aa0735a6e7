// Stand-in for NameRegistry, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmnames;

public class NameRegistry {
    public static java.util.LinkedHashMap SIGNATURE_TO_NAME = new java.util.LinkedHashMap();
    public static java.util.Set SHORT_NAMES = new java.util.HashSet();
    public NameRegistry() {}
}
