// Stand-in for a renamed kotlin-reflect lazy annotations of a Java element, used by app/util3/AppUtils.kt.
package calls;

public class CallContext {
    public final CallSite callSite;
    public final execution.ExecutionConfig owner;
    public final boolean areAnnotationsFreshlySupported;

    public CallContext(CallSite callSite, execution.ExecutionConfig owner, boolean areAnnotationsFreshlySupported) {
        this.callSite = callSite;
        this.owner = owner;
        this.areAnnotationsFreshlySupported = areAnnotationsFreshlySupported;
    }
}
