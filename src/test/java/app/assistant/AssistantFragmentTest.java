/*
 * Tests the assistant chat screen under Robolectric against a backend that SocialSeed starts with
 * an Istanbul location. setUp launches the home activity, drains the screens it starts, and opens
 * the chat with the assistant button. Each test goes through ask, which sends one line, lets the
 * background answer and its main-thread callbacks run, and returns the assistant's last message.
 * The tests check four kinds of reply: plain text shown as sent, menu commands that start another
 * activity, a time-left reply in a fixed Turkish format, and setting commands that write to the
 * AYARLAR preferences. tearDown stops the server after each test.
 */
package app.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.SocialSeed;
import com.draverio.ezanvakti.multimedia.MultimediaActivity;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AssistantFragmentTest {

    private backend.BackendServer server;
    private HolderActivity home;

    @Before
    public void setUp() throws Exception {
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        home = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        home.findViewById(R.id.assistant_fab).performClick();
        // Advances the clock one second so delayed posts from the click run, adding the chat
        // fragment before ask looks it up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the question, sends it and waits for the stand-in's reply; gives the last line shown. */
    private String ask(String question) {
        AssistantFragment chat = (AssistantFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AssistantFragment).findFirst().get();
        chat.inputField.setText(question);
        chat.rootView.findViewById(R.id.top_chat_item_send_button).performClick();
        // The reply is computed off the main thread; this waits up to ten seconds for the common
        // pool to go idle, and then returns even if it has not.
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
        // Runs the main-thread posts that add the reply to the message list.
        ShadowLooper.idleMainLooper();
        ListView list = chat.messageList;
        ChatMessage last = (ChatMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        // Fails if the user's own message is still the last row, which means no reply was added.
        assertTrue(!last.fromUser);
        return last.text;
    }

    @Test
    public void aQuestionGoesToTheServerAndItsReplyIsShown() {
        assertEquals("Hello", ask("Hello"));
        assertEquals("World", ask("World"));
    }

    @Test
    public void aMenuReplyOpensThatScreen() {
        assertEquals("", ask("{/menu/multimedya}")); // version 2 leaves the text to the server
        // Lets delayed main-thread work from the reply run, so the activity the command starts is
        // recorded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MultimediaActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With the morning counted from imsak, the time left to it is read as hours and minutes of under a day. */
    @Test
    public void aTimeLeftReplyShowsTheTimeToTheMorning() {
        // commit writes synchronously, so the flag is in place before the reply is computed.
        RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).edit().putBoolean("isimsakvaktinde", true).commit();
        String left = ask("{/vakit/kalan/sabah}");
        // Accepts, for example, "3 saat 12 dk" or "Sabah vakti 5 dk önce oldu"; the reply itself
        // is the failure message.
        assertTrue(left, left.matches("(Sabah vakti )? ?(\\d{1,2} saat )?\\d{1,2} dk( önce oldu)?"));
    }

    @Test
    public void aSettingReplyChangesTheSetting() {
        ask("{/ayar/vakitoncesi/imsak/ac}");
        // The default is false, the opposite of the expected value, so a key that was never
        // written fails the check.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).getBoolean("imsakuyarionoff", false));
        ask("{/ayar/vakitoncesi/imsak/kapat}");
        assertTrue(!RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).getBoolean("imsakuyarionoff", true));
    }
}
