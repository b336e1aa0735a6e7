// Stand-in for ProtoFactory, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.network2;

public enum ProtoFactory {
    INSTANCE;
}
