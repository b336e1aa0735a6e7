// Stand-in for FilePatchVerifyStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package filepatch;

public class FilePatchVerifyStep {
    public FilePatchVerifyStep() {}
}
