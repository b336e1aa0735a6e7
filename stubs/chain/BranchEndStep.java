// Stand-in for BranchEndStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package chain;

public class BranchEndStep {
    public BranchEndStep() {}
}
