// Stand-in for ZipPatchCheckStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package zippatch;

public class ZipPatchCheckStep {
    public ZipPatchCheckStep() {}
}
