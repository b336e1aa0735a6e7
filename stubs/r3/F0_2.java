// Stand-in for a renamed kotlin-reflect function descriptor, used by app/util3/AppUtils.kt.
package r3;

public class F0_2 extends e_2 {
    public f_2 kind;
    public Object containingDeclaration;

    public f_2 f() { return kind; }
    public Object b_5() { return containingDeclaration; }
}
