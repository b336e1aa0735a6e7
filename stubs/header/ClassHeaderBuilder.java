// Stand-in for ClassHeaderBuilder, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package header;

public class ClassHeaderBuilder implements Ff.l_2 {
    public Object data;
    public String packageName;
    public int extraInt;
    public String[] strings;
    public String[] extraStrings;
    public String[] incompatibleStrings;
    public header.ClassKind kind;
    public Object compatibleStrings;
    public ClassHeaderBuilder() {}
    public Ff.j_2 A(uh.B_2 a0, resolve.B_2 a1) { return null; }
    public void visitEnd() {}
}
