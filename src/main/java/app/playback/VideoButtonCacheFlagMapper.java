/*
 * Reads should_cache_video_button_html_assets from the "video_button_properties" object of a
 * response, passing Boolean.FALSE as the default. As a CollectionFactory it creates
 * ConcurrentSkipListMaps, and its listener callbacks have empty bodies.
 */
package app.playback;

import app.collection.CollectionFactory;
import app.function.Mapper;
import app.json3.JsonUtils;
import app.media.util.ListenerSetEvent;

import com.applovin.impl.f6_2;
import com.google.android.gms.internal.ads.Z5_2;

import java.util.concurrent.ConcurrentSkipListMap;

public final class VideoButtonCacheFlagMapper implements ListenerSetEvent, Mapper, Z5_2, CollectionFactory {

  // CollectionFactory

  @Override
  public Object create() {
    // The map keeps its keys sorted, allows concurrent access, and rejects null keys and values.
    return new ConcurrentSkipListMap<>();
  }

  // Mapper

  @Override
  public Object apply(Object obj) {
    f6_2 response = (f6_2) obj;
    return JsonUtils.optBoolean(response.H("video_button_properties", null), "should_cache_video_button_html_assets", Boolean.FALSE);
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
