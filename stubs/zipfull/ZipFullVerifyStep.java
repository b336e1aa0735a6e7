// Stand-in for ZipFullVerifyStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package zipfull;

public class ZipFullVerifyStep {
    public ZipFullVerifyStep() {}
}
