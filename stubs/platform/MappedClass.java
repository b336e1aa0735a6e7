// Stand-in for MappedClass, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package platform;

public class MappedClass {
    public Object classId;
    public MappedClass() {}
}
