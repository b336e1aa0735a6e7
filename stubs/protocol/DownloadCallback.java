// Stand-in for DownloadCallback, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package protocol;

public enum DownloadCallback {
    HTTP_1_0, HTTP_1_1;
}
