// Stand-in for ContextProvider, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package appcontext;

public class ContextProvider {
    public ContextProvider() {}
    public static android.content.Context getContext() { return null; }
}
