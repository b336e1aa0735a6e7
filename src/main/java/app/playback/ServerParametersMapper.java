/*
 * Passes the "server_parameters" entry of an f6_2 response to JsonUtils.jsonToBundle. The listener
 * callbacks have empty bodies, and the constructors keep nothing.
 */
package app.playback;

import app.function.Mapper;
import app.json3.JsonUtils;
import app.media.util.ListenerSetEvent;

import com.applovin.impl.f6_2;
import com.google.android.gms.internal.ads.Z5_2;

public final class ServerParametersMapper implements ListenerSetEvent, Mapper, Z5_2 {

  public ServerParametersMapper(PlaybackPositionInfo thisObj, boolean a) {

  }

  public ServerParametersMapper() {

  }

  // Mapper

  @Override
  public Object apply(Object obj) {
    // Any input other than an f6_2 makes this cast throw ClassCastException.
    f6_2 response = (f6_2) obj;
    return JsonUtils.jsonToBundle(response.H("server_parameters", null));
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
