// Stand-in for CallbackBinder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package remote;

public class CallbackBinder extends android.os.Binder {
    public CallbackBinder() {}
    public CallbackBinder(tasks.TaskSource a0) {}
}
