// Stand-in for CoroutineBuilder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.coroutine;

public class CoroutineBuilder {
    public CoroutineBuilder() {}
    public app.coroutine.CoroutineHandle invokeOnCompletion(boolean a0, boolean a1, app.coroutine.CoroutineOptions a2) { return null; }
}
