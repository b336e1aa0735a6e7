// Stand-in for ClassIdMapper, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package platform;

public class ClassIdMapper {
    public static java.util.List MAPPED_CLASSES;
    public ClassIdMapper() {}
    public static names.ClassIdValue resolveClassId(names.FqNameUnsafe a0) { return null; }
}
