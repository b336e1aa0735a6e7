// Stand-in for ResultCallback2, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package requests;

public interface ResultCallback2 {
    default Object getName() { return null; }
    default java.util.List parameterList() { return java.util.Collections.emptyList(); }
    default java.util.List overriddenList() { return java.util.Collections.emptyList(); }
}
