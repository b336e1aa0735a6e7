// Stand-in for ResultCallback2, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.gms;

public class ResultCallback2 extends android.os.Binder {
    public ResultCallback2() {}
    public ResultCallback2(app.tasks.CompletionSource a0) {}
}
