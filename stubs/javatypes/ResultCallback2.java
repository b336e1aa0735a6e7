// Stand-in for ResultCallback2, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package javatypes;

public class ResultCallback2 extends javatypes.ControllerHolder {
    public ResultCallback2() {}
    public ResultCallback2(Class a0) {}
}
