// Stand-in for FullEntryStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package pipeline;

public class FullEntryStep {
    public FullEntryStep() {}
}
