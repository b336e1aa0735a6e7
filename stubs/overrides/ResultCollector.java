// Stand-in for ResultCollector, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package overrides;

public class ResultCollector {
    public ResultCollector() {}
    public ResultCollector(errors.ControllerHolder a0, java.util.LinkedHashSet a1, boolean a2) {}
}
