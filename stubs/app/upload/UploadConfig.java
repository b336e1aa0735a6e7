// Stand-in for UploadConfig, the upload settings of the Pangle (ByteDance) ad SDK's crash/log report (renamed); no report reaches a network.
package app.upload;

public class UploadConfig {
    // Told when a report send starts and finishes; null when no one listens.
    public UploadListener listener;
}
