// Stand-in for a renamed kotlin-reflect callable descriptor, used by app/util3/AppUtils.kt.
package descriptors;

public class CallableNode {
    public java.util.List typeParameters = new java.util.ArrayList();

    public java.util.List getTypeParameters() { return typeParameters; }
}
