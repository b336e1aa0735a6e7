// Stand-in for ZipFullFinishStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package zipfull;

public class ZipFullFinishStep {
    public ZipFullFinishStep() {}
}
