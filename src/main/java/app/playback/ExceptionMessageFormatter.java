/*
 * Formats an object cast to the ads class i as field A, then ": ", then field B, all in one
 * string. The listener callbacks have empty bodies.
 */
package app.playback;

import app.io.StringUtils2;
import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.R6_2;
import com.google.android.gms.internal.ads.Z5_2;
import com.google.android.gms.internal.ads.Z_2;

public final class ExceptionMessageFormatter implements ListenerSetEvent, Z5_2, R6_2 {

  public ExceptionMessageFormatter(PlaybackPositionInfo thisObj, Exception e) {

  }

  public ExceptionMessageFormatter() {

  }

  // R6_2

  @Override
  public Object apply(Object obj) {
    com.google.android.gms.internal.ads.i creationDetails = (com.google.android.gms.internal.ads.i) obj;
    int i = Z_2.k;
    // The separator sits between A and B, so B comes last in the returned text.
    return StringUtils2.newBuilder(creationDetails.A, ": ").append(creationDetails.B).toString();
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
