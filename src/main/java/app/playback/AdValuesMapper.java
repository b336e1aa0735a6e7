/*
 * Passes the "ad_values" JSON of an f6_2 response to JsonUtils.deepCopyObject. Its
 * ListenerSetEvent and Z5_2 callbacks have empty bodies, and neither constructor keeps state.
 */
package app.playback;

import app.function.Mapper;
import app.json3.JsonUtils;
import app.media.util.ListenerSetEvent;

import com.applovin.impl.f6_2;
import com.google.android.gms.internal.ads.Z5_2;

import org.json.JSONObject;

public final class AdValuesMapper implements ListenerSetEvent, Mapper, Z5_2 {

  public AdValuesMapper(int a, PlaybackPositionInfo thisObj, boolean b) {

  }

  public AdValuesMapper() {

  }

  // Mapper

  @Override
  public Object apply(Object obj) {
    f6_2 response = (f6_2) obj;
    // An empty JSONObject is the fallback given to H here, unlike the null fallback used by the
    // parameter mappers.
    return JsonUtils.deepCopyObject(response.H("ad_values", new JSONObject()));
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
