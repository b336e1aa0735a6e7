// Stand-in for SkippedNames, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmnames;

public class SkippedNames {
    public static java.util.Set NAMES = new java.util.HashSet();
    public SkippedNames() {}
}
