/*
 * Passes the "ah_parameters" entry of an f6_2 response to JsonUtils.jsonToBundle. The listener
 * callbacks have empty bodies, and the constructors keep no state.
 */
package app.playback;

import app.function.Mapper;
import app.json3.JsonUtils;
import app.media.util.ListenerSetEvent;

import com.applovin.impl.f6_2;
import com.google.android.gms.internal.ads.Z5_2;

public final class AhParametersMapper implements ListenerSetEvent, Mapper, Z5_2 {

  public AhParametersMapper(PlaybackPositionInfo thisObj, com.google.android.exoplayer2.source.MediaLoadData a) {

  }

  public AhParametersMapper() {

  }

  // Mapper

  @Override
  public Object apply(Object obj) {
    f6_2 response = (f6_2) obj;
    // The fallback handed to H is null here rather than an empty object.
    return JsonUtils.jsonToBundle(response.H("ah_parameters", null));
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
