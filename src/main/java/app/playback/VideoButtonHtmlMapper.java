/*
 * Reads "video_button_html" from the same "video_button_properties" object the cache-flag mapper
 * uses, passing an empty string as the default. The listener callbacks have empty bodies, and the
 * constructor arguments are dropped.
 */
package app.playback;

import app.function.Mapper;
import app.json3.JsonUtils;
import app.media.util.ListenerSetEvent;

import com.applovin.impl.f6_2;
import com.google.android.gms.internal.ads.Z5_2;

public final class VideoButtonHtmlMapper implements ListenerSetEvent, Mapper, Z5_2 {

  public VideoButtonHtmlMapper(PlaybackPositionInfo thisObj, com.google.android.exoplayer2.source.LoadEventInfo a,
      com.google.android.exoplayer2.source.MediaLoadData b) {

  }

  public VideoButtonHtmlMapper() {

  }

  // Mapper

  @Override
  public Object apply(Object obj) {
    f6_2 response = (f6_2) obj;
    // Only this one key is read here; the cache flag in the same object comes from
    // VideoButtonCacheFlagMapper.
    return JsonUtils.optString(response.H("video_button_properties", null), "video_button_html", "");
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
