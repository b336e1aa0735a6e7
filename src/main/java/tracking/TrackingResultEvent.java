/*
 * Task that reports one tracking request's outcome as a JSON object under the event name
 * dsp_track_link_result, together with the payload's session and the tag.
 */
package tracking;

import app.log.Logger2;

import task.BaseTask;

import org.json.JSONObject;

import android.text.TextUtils;

public final class TrackingResultEvent extends BaseTask {

    public final TrackingPayload payload;
    public final boolean success;
    public final String description;
    public final String url;
    public final boolean retry;
    public final String tag;

    public TrackingResultEvent(TrackingPayload payload, boolean success, String description, String url, boolean retry, String tag) {
        super("dsp_track_link_result");
        this.payload = payload;
        this.success = success;
        this.description = description;
        this.url = url;
        this.retry = retry;
        this.tag = tag;
    }

    /**
     * The report always holds type, success and url. description is added only when non-empty,
     * progress only when non-negative, and retry only when true. Progress is rounded to two
     * decimals: 0.756 becomes 76 / 100.0 = 0.76. If a put fails, the remaining fields are skipped,
     * but the partly filled object is still reported.
     */
    @Override
    public final void run() {
        String description = this.description;
        TrackingPayload payload = this.payload;

        JSONObject reportPayload = new JSONObject();
        try {
            reportPayload.put("type", payload.type);
            reportPayload.put("success", this.success);
            if (!TextUtils.isEmpty(description)) {
                reportPayload.put("description", description);
            }
            reportPayload.put("url", this.url);
            float progress = payload.progress;
            if (progress >= 0.0f) {
                reportPayload.put("progress", Math.round(progress * 100.0f) / 100.0);
            }
            if (this.retry) {
                reportPayload.put("retry", true);
            }
        } catch (Throwable ignored) {
        }
        Logger2.report(payload.request, this.tag, "dsp_track_link_result", reportPayload);
    }
}
