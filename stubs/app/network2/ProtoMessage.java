// Stand-in for ProtoMessage, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.network2;

public enum ProtoMessage {
    DEFAULT_INSTANCE;
    public java.util.List entries = new java.util.ArrayList();
}
