// Stand-in for StepSpec, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package chain;

public class StepSpec {
    public Object type;
    public Object args;
    public StepSpec() {}
    public Object build() { return null; }
}
