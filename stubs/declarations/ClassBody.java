// Stand-in for ClassBody, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class ClassBody {
    public ClassBody() {}
    public Object getParameters() { return null; }
}
