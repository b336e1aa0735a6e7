package app.playback;

import android.media.metrics.LogSessionId;

/**
 * LogSessionId exists only from API level 31, so use this holder only there.
 */
public final class LogSessionIdHolder {

  /** A holder for an empty log session id. */
  public static final LogSessionIdHolder EMPTY =
      new LogSessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);

  public final LogSessionId sessionId;

  public LogSessionIdHolder(LogSessionId sessionId) {
    this.sessionId = sessionId;
  }
}
