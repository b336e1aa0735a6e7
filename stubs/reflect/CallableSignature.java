// Stand-in for CallableSignature, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package reflect;

public class CallableSignature {
    public CallableSignature() {}
    public java.util.List getParameters() { return null; }
}
