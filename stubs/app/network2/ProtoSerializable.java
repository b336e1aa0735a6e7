// Stand-in for ProtoSerializable, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.network2;

public interface ProtoSerializable {
}
