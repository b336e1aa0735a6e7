/*
 * Robolectric test of the inspirations gallery. It seeds five Turkish items and one English item
 * and expects five cards in two tabs: the first tab holds the three items typed "Ayet" and the
 * second the two typed "hadis".
 */
package com.draverio.ezanvakti.multimedia;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.SocialSeed;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HikmetnameActivityTest {

    @Test
    public void theGalleryShowsItsTwoTabsEachWithItsImages() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        JSONArray inspirations = new JSONArray();
        for (int i = 1; i <= 5; i++) // three verses and two sayings in Turkish, one in English
            inspirations.put(new JSONObject().put("id", i).put("type", i <= 3 ? "Ayet" : "hadis").put("tags", "t").put("language", "tr"));
        inspirations.put(new JSONObject().put("id", 6).put("type", "ayet").put("tags", "t").put("language", "en"));
        server.store.put("multimedia.inspirations", inspirations);
        HikmetnameActivity gallery = (HikmetnameActivity) SocialSeed.openMenu(52);
        // The first tab's list is looked up in the pager by view id 0, and the test waits until
        // that list has an adapter.
        SocialSeed.await(() -> gallery.cards.size() == 5 && ((RecyclerView) gallery.pager.findViewById(0)).getAdapter() != null);
        assertEquals(2, gallery.tabs.getTabCount());
        // The three capitalised "Ayet" entries all land in the first tab, and the English "ayet"
        // is not among the cards.
        assertEquals(3, ((RecyclerView) gallery.pager.findViewById(0)).getAdapter().getItemCount());
        gallery.tabs.getTabAt(1).select();
        assertEquals(2, gallery.items.size());
        // Among the Turkish cards, only ids 4 and 5 are sayings, so two items whose ids sum to 9
        // must be exactly those.
        assertEquals(9, gallery.items.get(0).id + gallery.items.get(1).id); // the sayings 4 and 5
        server.stop();
    }
}
