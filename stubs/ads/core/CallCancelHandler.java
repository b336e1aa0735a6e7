// Stand-in for a renamed Retrofit cancellation handler that cancels the call, used by app/json3/JsonUtils.kt.
package ads.core;

public class CallCancelHandler implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    private final ContentHandler call;

    public CallCancelHandler(ContentHandler call) { this.call = call; }

    @Override public kotlin.Unit invoke(Throwable cause) {
        call.cancel();
        return kotlin.Unit.INSTANCE;
    }
}
