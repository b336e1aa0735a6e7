// Stand-in for PipelineListener, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package listener;

public class PipelineListener {
    public PipelineListener() {}
}
