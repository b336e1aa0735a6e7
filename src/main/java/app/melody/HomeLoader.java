package app.melody;

import app.landebex.AppHelper;
import app.landebex.DateUtils;
import app.landebex.PrayerService;

import app.util5.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Worker-thread loader for the home screen. It fills options with latest videos, categories with
 * up to 15 random hikmet and items with up to 15 random wallpapers, then posts message 0 after
 * 100 ms.
 */
public final class HomeLoader implements Runnable {
  public final MelodyCategoryFragment owner;

  public HomeLoader(MelodyCategoryFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // All three lists are reset first, so a section that fails to load shows nothing rather than
    // old data.
    owner.items = new ArrayList<>();
    owner.categories = new ArrayList<>();
    owner.options = new ArrayList<>();
    if (AppUtils.isConnectedOrTv(owner.getHostActivity())) {
      ArrayList videos = new ArrayList<>();
      try {
        String json = PrayerService.fetchJson("multimedia", "lastvideos", false);
        JSONArray jsonArray = new JSONObject(json).getJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          VideoItem video = new VideoItem();
          JSONObject snippet = jsonObject.getJSONObject("snippet");
          video.videoId = jsonObject.getJSONObject("id").getString("videoId");
          video.title = snippet.getString("title");
          DateUtils.parseAnyDate(snippet.getString("publishedAt"));
          video.thumbnailUrl = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
          videos.add(video);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Offline, options stays empty. A parse error keeps the videos read so far.
      owner.options = videos;
    }
    // up to 15 random picks from each list
    ArrayList hikmetList = ContentRepository.loadHikmetNames(owner.getHostActivity(), AppHelper.toLanguageCode(owner.regionId), false, false);
    // Every non-empty list contributes; a list of 15 or fewer contributes all its items.
    if (hikmetList.size() > 0) {
      // The shuffle reorders the list the repository returned.
      Collections.shuffle(hikmetList);
      for (int i = 0; i < Math.min(15, hikmetList.size()); i++) {
        owner.categories.add((ContentItem) hikmetList.get(i));
      }
    }
    ArrayList wallpaperList = ContentRepository.loadWallpapers(owner.getHostActivity());
    if (wallpaperList.size() > 0) {
      Collections.shuffle(wallpaperList);
      for (int i = 0; i < Math.min(15, wallpaperList.size()); i++)
        owner.items.add((ContentItem) wallpaperList.get(i));
    }
    owner.handler.sendEmptyMessageDelayed(0, 100);
  }
}
