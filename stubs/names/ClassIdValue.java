// Stand-in for ClassIdValue, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package names;

public class ClassIdValue {
    public ClassIdValue() {}
}
