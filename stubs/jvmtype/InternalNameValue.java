// Stand-in for InternalNameValue, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmtype;

public class InternalNameValue {
    public InternalNameValue() {}
    public InternalNameValue(String a0) {}
}
