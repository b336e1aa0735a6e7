// Stand-in for a renamed kotlin-reflect simple type, used by app/util3/AppUtils.kt.
package app.types;

public class SimpleType {
    public java.util.List arguments = new java.util.ArrayList();

    public java.util.List arguments() { return arguments; }
}
