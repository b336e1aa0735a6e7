// Stand-in for ads.core.DownloadCallback, the AppLovin SDK's direct-download listener (renamed); only the members the bundled code calls. Nothing is downloaded.
package ads.core;

public interface DownloadCallback {
    void onDone();
}
