// Stand-in for MeRecord, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package binding;

public class MeRecord {
    public MeRecord() {}
    public MeRecord(binding.MeResolvedBinding a0, declarations.PackageFragmentDescriptor a1) {}
}
