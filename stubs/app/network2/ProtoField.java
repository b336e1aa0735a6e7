// Stand-in for ProtoField, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.network2;

public enum ProtoField {
    DEFAULT_INSTANCE;
}
