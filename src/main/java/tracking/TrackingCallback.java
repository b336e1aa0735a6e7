/*
 * Handles the HTTP result of one tracking request. It posts the outcome as a TrackingResultEvent
 * and decides whether the URL goes back on TrackingItem's pending queue. fromFlush marks a resend,
 * and a resend is never queued again, so each request sent by sendUrls gets at most one queued
 * retry.
 */
package tracking;

import app.log.Logger2;

import app.util.ReportFlags;

import java.io.IOException;

import app.session.TrackingSession;

import app.util4.MiscUtils;

import net.request.HttpRequest;

import net.elvilix.HttpConfig;

public final class TrackingCallback extends MiscUtils {

    public final TrackingPayload payload;
    public final boolean fromFlush;
    public final String key;

    public TrackingCallback(TrackingPayload payload, String key, boolean fromFlush) {
        this.payload = payload;
        this.fromFlush = fromFlush;
        this.key = key;
    }

    /**
     * Nothing happens without a payload and session. A response whose enabled flag is false counts
     * as failed, with reason "code:host", where code is the timeout field used as a status code.
     * It is queued unless it came from a flush or the code lies strictly between 300 and 400. For
     * example, 500 from sendUrls is queued and 302 is not.
     */
    @Override
    public final void onSuccess(final HttpRequest request, final HttpConfig response) {
        final TrackingPayload payload = this.payload;
        if (payload == null || payload.request == null) {
            return;
        }

        boolean success = true;
        final String url = this.key;
        final boolean fromFlush = this.fromFlush;
        final TrackingSession session = payload.request;

        String reason;
        boolean valid = response.enabled;
        int code = response.timeout;
        if (valid) {
            reason = null;
        } else  {
            success = false;
            reason = code + ":" + response.host;
            if (!fromFlush && (code <= 300 || code >= 400)) {
                TrackingItem.pending.put(url, payload);
            }
        }

        String sessionId = ReportFlags.format(session.snapshot());
        Logger2.post(new TrackingResultEvent(payload, success, reason, url, fromFlush, sessionId));

        // Any code of 200 flushes the queue, even when the response counted as failed, so an entry
        // queued just above is resent at once.
        if (code == 200 && TrackingItem.pending.size() > 0) {
            TrackingItem.flushPending();
        }
    }

    /**
     * An I/O failure is reported with the exception message when a session exists. It is queued
     * unless it came from a flush. A null payload is never put, because ConcurrentHashMap rejects
     * null values, and a later payload for the same URL replaces the earlier one.
     */
    @Override
    public final void onFailure(HttpRequest request, IOException e) {
        final TrackingPayload payload = this.payload;
        if (payload != null && payload.request != null) {
            final TrackingSession session = payload.request;
            String sessionId = ReportFlags.format(session.snapshot());
            String errorMessage = e.getMessage();
            final String url = this.key;
            final boolean fromFlush = this.fromFlush;

            Logger2.post(new TrackingResultEvent(payload, false, errorMessage, url, fromFlush, sessionId));
        }
        if (!this.fromFlush && payload != null) {
            TrackingItem.pending.put(this.key, payload);
        }
    }
}
