// Stand-in for a renamed Retrofit call that runs asynchronously, used by app/json3/JsonUtils.kt.
package ads.core;

public interface ContentHandler {
    /** Starts the call; the callback gets its result or failure. */
    void enqueue(ResumeCallback callback);

    void cancel();
}
