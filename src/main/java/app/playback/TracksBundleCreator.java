/*
 * Rebuilds a FormatInfo from a Bundle for Bundleable.Creator callers. The listener callbacks have
 * empty bodies, and the Tracks argument is not kept.
 */
package app.playback;

import android.os.Bundle;

import app.format.FormatInfo;
import app.media.util.ListenerSetEvent;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Tracks;
import com.google.android.gms.internal.ads.Z5_2;

public final class TracksBundleCreator implements ListenerSetEvent, Bundleable.Creator, Z5_2 {

  public TracksBundleCreator(PlaybackPositionInfo thisObj, Tracks tracks) {

  }

  public TracksBundleCreator() {

  }

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    Object defaultInfo = FormatInfo.DEFAULT;
    int primary = bundle.getInt(FormatInfo.KEY_PRIMARY, -1);
    int secondary = bundle.getInt(FormatInfo.KEY_SECONDARY, -1);
    int tertiary = bundle.getInt(FormatInfo.KEY_TERTIARY, -1);
    byte[] byteArray = bundle.getByteArray(FormatInfo.KEY_DATA);
    // Missing int keys read as -1 and a missing byte array as null, and the constructor takes the
    // bytes second. For example, a bundle holding only KEY_PRIMARY 1 yields FormatInfo(1, null,
    // -1, -1).
    return new FormatInfo(primary, byteArray, secondary, tertiary);
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
