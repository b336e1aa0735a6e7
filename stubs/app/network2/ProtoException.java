// Stand-in for ProtoException, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.network2;

public class ProtoException extends RuntimeException {
    public ProtoException() {}
    public ProtoException(Object a0) {}
}
