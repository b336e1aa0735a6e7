/*
 * Maps an f6_2 response to a t1_2 built from its "custom_tabs_settings" JSON, or to null when
 * there is none. As an ExtractorsFactory it supplies a one-StreamExtractor array, and its listener
 * callbacks have empty bodies.
 */
package app.playback;

import app.extractor.Extractor;
import app.extractor.ExtractorsFactory;
import app.extractor.stream.StreamExtractor;
import app.function.Mapper;
import app.media.util.ListenerSetEvent;

import com.applovin.impl.f6_2;
import com.applovin.impl.t1_2;
import com.google.android.gms.internal.ads.Z5_2;

import org.json.JSONObject;

public final class CustomTabsSettingsMapper implements ListenerSetEvent, ExtractorsFactory, Mapper, Z5_2 {

  public CustomTabsSettingsMapper(PlaybackPositionInfo thisObj, int a) {

  }

  public CustomTabsSettingsMapper() {

  }

  // Mapper

  @Override
  public Object apply(Object obj) {
    f6_2 response = (f6_2) obj;
    JSONObject optJSONObject = response.H("custom_tabs_settings", null);
    // Because null is H's fallback here, a missing object comes back from apply as null instead of
    // being wrapped.
    if (optJSONObject != null) {
      return new t1_2(optJSONObject);
    }
    return null;
  }

  // ExtractorsFactory

  @Override
  public Extractor[] createExtractors() {
    // Each call returns a new array holding a new extractor.
    return new Extractor[]{new StreamExtractor()};
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
