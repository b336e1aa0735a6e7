// Stand-in for UploadListener, the Pangle (ByteDance) ad SDK's listener on a crash/log report send (renamed); no report
// reaches a network.
package app.upload;

import java.util.List;

public interface UploadListener {
    void onStart(UploadConfig config, Object requestInfo, List logFiles);

    void onFinish();
}
