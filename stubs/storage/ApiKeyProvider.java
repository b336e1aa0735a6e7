// Stand-in for ApiKeyProvider, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package storage;

public class ApiKeyProvider {
    public ApiKeyProvider() {}
    public static java.io.File getTempFile(android.content.Context a0) { return null; }
    public static boolean copyResourceToFile(java.io.File a0, android.content.res.Resources a1, int a2) { return false; }
}
