// Stand-in for ProtoError, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.network2;

public class ProtoError {
    public ProtoError() {}
    public Object getMessage() { return null; }
}
