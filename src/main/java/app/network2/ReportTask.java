/*
 * Timer task that, on each tick, launches a PeriodicUploadJob for its uploader through JsonUtils
 * with the uploader's clock.
 */
package app.network2;

import java.util.TimerTask;

public final class ReportTask extends TimerTask {
    public final EventUploader uploader;

    public ReportTask(EventUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        EventUploader uploader = this.uploader;
        app.json3.JsonUtils.launchCoroutine(uploader.clock, new PeriodicUploadJob(uploader, null));
    }
}
