// Stand-in for MeAnnotatedRecord, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package binding;

public class MeAnnotatedRecord {
    public MeAnnotatedRecord() {}
    public MeAnnotatedRecord(binding.MeResolvedBinding a0, annotations.AnnotationSet a1) {}
}
