// Stand-in for UpdateFetchStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package pipeline;

public class UpdateFetchStep {
    public UpdateFetchStep() {}
}
