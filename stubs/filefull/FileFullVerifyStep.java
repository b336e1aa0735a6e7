// Stand-in for FileFullVerifyStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package filefull;

public class FileFullVerifyStep {
    public FileFullVerifyStep() {}
}
