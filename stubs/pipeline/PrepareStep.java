// Stand-in for PrepareStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package pipeline;

public class PrepareStep {
    public PrepareStep() {}
}
