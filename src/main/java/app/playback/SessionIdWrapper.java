package app.playback;

import android.media.metrics.LogSessionId;

import app.lottie.util.AnimationUtils2;
import app.media.util.PlatformUtil;
import android.os.Build;

/** Wraps a {@link LogSessionIdHolder}; the holder is null before API level 31. */
public final class SessionIdWrapper {

  public static final SessionIdWrapper DEFAULT;

  static {
    // Before API 31 the holder stays null, because LogSessionIdHolder cannot be used there.
    DEFAULT =
        PlatformUtil.SDK_INT < Build.VERSION_CODES.S
            ? new SessionIdWrapper()
            : new SessionIdWrapper(LogSessionIdHolder.EMPTY);
  }

  public final LogSessionIdHolder holder;

  public SessionIdWrapper(LogSessionId sessionId) {
    this(new LogSessionIdHolder(sessionId));
  }

  public SessionIdWrapper(LogSessionIdHolder holder) {
    this.holder = holder;
  }

  /** Creates an instance for API versions before S. */
  public SessionIdWrapper() {
    // The cast picks the holder constructor; a bare null would be ambiguous between the two. The
    // check can only follow this(...), which Java requires first.
    this((LogSessionIdHolder) null);
    // This constructor is intended for API level < 31.
    AnimationUtils2.checkState(PlatformUtil.SDK_INT < Build.VERSION_CODES.S);
  }
}
