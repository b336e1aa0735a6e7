/*
 * Maps a Zd_2 to the result of U7_2.I over the list that AppUtils.wrapList builds from field B of
 * its zzh() value and a new ControllerHolder. The listener callbacks have empty bodies.
 */
package app.playback;

import app.lottie.util.AppUtils;
import app.media.util.ListenerSetEvent;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.gms.internal.ads.R6_2;
import com.google.android.gms.internal.ads.U7_2;
import com.google.android.gms.internal.ads.Z5_2;
import com.google.android.gms.internal.ads.Zd_2;
import com.google.android.gms.internal.ads.qe;

public final class DeviceInfoMapper implements ListenerSetEvent, Z5_2, R6_2 {

  public DeviceInfoMapper(PlaybackPositionInfo thisObj, DeviceInfo info) {

  }

  public DeviceInfoMapper() {

  }

  // R6_2

  @Override
  public Object apply(Object obj) {
    qe details = ((Zd_2) obj).zzh();
    // A fresh holder is made on each call, so no two results share one ControllerHolder.
    ControllerHolder controllerHolder = new ControllerHolder();
    return U7_2.I(AppUtils.wrapList(details.B, controllerHolder));
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
