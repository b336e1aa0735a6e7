/*
 * Seeds one story category, "Cuma", with a cover and two image contents, and stores 16×16 pictures
 * for all three. The test then opens the home screen, waits for the story strip and checks the
 * cover's title. Tapping the cover must start MomentzActivity once its first picture is in. The
 * story activity built from that intent must show the first caption and mark the first content as
 * opened. A tap on the right half of the screen must then move on to the second caption.
 */
package com.draverio.ezanvakti.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.SocialSeed;
import com.draverio.ezanvakti.stories.momentz.MomentzActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StoryLoaderTest {

    @Test
    public void theHomeShowsTheDaysStoriesAndATapPlaysOne() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        JSONArray contents = new JSONArray().put(new JSONObject().put("url", "stories/friday-1.jpg").put("type", "image").put("text", "Hayırlı Cumalar"))
                .put(new JSONObject().put("url", "stories/friday-2.jpg").put("type", "image").put("text", "Cuma duası"));
        server.store.put("multimedia.stories", new JSONArray().put(new JSONObject().put("name", "Cuma").put("coverUrl", "stories/friday.jpg").put("contents", contents)));
        // Media keys are "media/" followed by each url, so the cover and both contents resolve to
        // stored pictures.
        for (String name : new String[] {"friday", "friday-1", "friday-2"}) server.store.put("media/stories/" + name + ".jpg", SocialSeed.picture(16, 16));
        HolderActivity home = Robolectric.buildActivity(HolderActivity.class).setup().visible().get(); // home layout 3
        LinearLayout strip = home.findViewById(R.id.story_strip);
        SocialSeed.await(() -> strip.getChildCount() > 0);
        // The cover view lies three levels down from the strip's first child, and its child 1
        // holds the title text.
        ViewGroup friday = (ViewGroup) ((ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("Cuma", ((TextView) friday.getChildAt(1)).getText().toString());

        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ; // what the start itself opened
        friday.performClick();
        // peek leaves the intent in the queue, so the getNextStartedActivity call below returns
        // it.
        SocialSeed.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null); // once its first picture is in
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MomentzActivity.class.getName(), next.getComponent().getClassName());
        MomentzActivity story = Robolectric.buildActivity(MomentzActivity.class, next).setup().visible().get();
        assertEquals("Hayırlı Cumalar", story.captionView.getText().toString());
        assertTrue(story.story.getCategories()[0].getContents()[0].isOpened);
        android.view.View screen = ((ViewGroup) story.findViewById(android.R.id.content)).getChildAt(0);
        // The event is a lone ACTION_UP at 75% of the width and y = 10, with down and event times
        // of 0 and no meta state. On a 1080-pixel-wide screen, for example, x is 810. With no DOWN
        // before it, the UP by itself must move the story on.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, screen.getWidth() * 0.75f, 10, 0)); // a tap on the right half
        assertEquals("Cuma duası", story.captionView.getText().toString());
        server.stop();
    }
}
