/*
 * Maps the "http_headers_for_postbacks" JSON of an f6_2 response through
 * JsonUtils.jsonToStringMap. As an ExtractorsFactory it supplies one SegmentedStreamExtractor, and
 * its listener callbacks have empty bodies.
 */
package app.playback;

import app.extractor.Extractor;
import app.extractor.ExtractorsFactory;
import app.extractor.stream.SegmentedStreamExtractor;
import app.function.Mapper;
import app.json3.JsonUtils;
import app.media.util.ListenerSetEvent;

import com.applovin.impl.f6_2;
import com.google.android.gms.internal.ads.Z5_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostbackHeadersMapper implements ListenerSetEvent, ExtractorsFactory, Mapper, Z5_2 {

  // Mapper

  @Override
  public Object apply(Object obj) {
    f6_2 response = (f6_2) obj;
      try {
        // An empty JSONObject is the fallback passed to H here.
        return JsonUtils.jsonToStringMap(response.H("http_headers_for_postbacks", new JSONObject()));
      } catch (JSONException e) {
        // apply declares no checked exceptions, so a JSONException is rethrown unchecked with the
        // original as its cause.
        throw new RuntimeException(e);
      }
  }

  // ExtractorsFactory

  @Override
  public Extractor[] createExtractors() {
    return new Extractor[]{new SegmentedStreamExtractor()};
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
