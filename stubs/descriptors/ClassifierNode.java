// Stand-in for a renamed kotlin-reflect classifier descriptor that may be inner, used by app/util3/AppUtils.kt.
package descriptors;

public class ClassifierNode {
    public java.util.List parameters = new java.util.ArrayList();
    public boolean inner;
    public Object container;

    public java.util.List declaredParameters() { return parameters; }
    public boolean isInner() { return inner; }
    public Object container() { return container; }
}
