// Stand-in for ZipFullUnzipStep, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package zipfull;

public class ZipFullUnzipStep {
    public ZipFullUnzipStep() {}
}
