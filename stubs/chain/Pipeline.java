// Stand-in for Pipeline, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package chain;

public class Pipeline {
    public Pipeline() {}
    public Pipeline(java.util.List a0, listener.PipelineListener a1) {}
}
