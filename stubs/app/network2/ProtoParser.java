// Stand-in for ProtoParser, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.network2;

public class ProtoParser {
    public ProtoParser() {}
    public static boolean isInitialized(app.network2.ProtoMessage a0, boolean a1) { return false; }
    public static app.network2.ProtoMessage parsePartialFrom(app.network2.ProtoMessage a0, byte[] a1, int a2, app.network2.ProtoRegistry a3) { return null; }
}
