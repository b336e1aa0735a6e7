package com.draverio.ezanvakti.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.melody.ContentItem;
import app.melody.MelodyCategoryFragment;
import app.melody.RingtoneFragment;

import com.draverio.ezanvakti.SocialSeed;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultimediaActivityTest {

    private static JSONArray items(int count, String kind, boolean withLanguage) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 1; i <= count; i++) {
            JSONObject item = new JSONObject().put("id", i).put("downloads", i).put("description", kind + " " + i)
                    .put("tags", kind).put("ratings", 4.5).put("date", "2026-01-" + (10 + i % 18) + "T10:00:00");
            if (withLanguage) item.put("language", "tr").put("type", i % 2 == 0 ? "ayet" : "hadis");
            items.put(item);
        }
        return items;
    }

    private static <T extends Fragment> T shown(MultimediaActivity activity, Class<T> type) {
        return type.cast(activity.currentFragment);
    }

    @Test
    public void wallpapersInspirationsAndMelodiesLoadFromTheServer() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        server.store.put("multimedia.wallpapers", items(20, "wallpaper", false));
        server.store.put("multimedia.inspirations", items(18, "hikmet", true));
        server.store.put("multimedia.melodies", items(3, "melody", false));
        MultimediaActivity activity = (MultimediaActivity) SocialSeed.openMenu(14);
        MelodyCategoryFragment home = shown(activity, MelodyCategoryFragment.class);
        SocialSeed.await(() -> home.container.getChildCount() > 1);
        assertEquals(15, home.items.size()); // 15 random wallpapers of the 20
        assertEquals(15, home.categories.size()); // and 15 inspirations
        Set<Integer> ids = new HashSet<>();
        for (Object item : home.items) ids.add(((ContentItem) item).id);
        assertEquals(15, ids.size());

        ViewGroup categories = (ViewGroup) ((ViewGroup) home.container.getChildAt(0)).getChildAt(0);
        categories.getChildAt(4).performClick(); // melodies
        activity.getSupportFragmentManager().executePendingTransactions();
        RingtoneFragment melodies = shown(activity, RingtoneFragment.class);
        SocialSeed.await(() -> melodies.ringtones != null && melodies.getView() != null);
        assertEquals(3, melodies.ringtones.size());
        assertTrue(melodies.ringtones.get(0).description.startsWith("melody"));
        server.stop();
    }
}
