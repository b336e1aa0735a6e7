// Stand-in for ProtoEntry, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.network2;

public class ProtoEntry {
    public int typeValue;
    public int presenceBits;
    public app.network2.ProtoField field;
    public ProtoEntry() {}
}
