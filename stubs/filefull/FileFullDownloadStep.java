// Stand-in for FileFullDownloadStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package filefull;

public class FileFullDownloadStep {
    public FileFullDownloadStep() {}
}
