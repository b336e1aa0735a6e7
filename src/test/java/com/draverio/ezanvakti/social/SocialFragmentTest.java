/*
 * Exercises the social prayer-request feed against a local backend. setUp seeds two English
 * requests, from users 5 and 6, and a "local" preference of 2. Helpers open the screen from menu
 * entry 16, lay the list out at 1080×2000 to read the shown texts, and tap a reaction in a row's
 * popup. The tests cover newest-first order, the sign-in prompts when signed out, the icon scale
 * when the popup reopens, and, when signed in, an amin reaction, a request written by the
 * assistant, and an up-vote. Each signed-in result is checked in the server's "social.posts"
 * store.
 */
package com.draverio.ezanvakti.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.LoginActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.SocialSeed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import reaction.PopupOpenListener;

@RunWith(RobolectricTestRunner.class)
public class SocialFragmentTest {

    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).edit().putInt("local", 2).commit();
        PostsApi api = new PostsApi();
        api.addPrayer(5, "Please pray for my mother's health", "en");
        api.addPrayer(6, "Pray that my exams go well tomorrow", "en");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private List<JSONObject> stored() {
        // Entries are read by index. Entries 0 and 1 are the requests added in setUp, in that
        // order, so the newest one, shown in row 0, is entry 1, and a request posted by a test
        // becomes entry 2.
        return (List<JSONObject>) server.store.get("social.posts");
    }

    private static SocialFragment open() {
        FragmentActivity home = (FragmentActivity) SocialSeed.openMenu(16);
        SocialFragment social = (SocialFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SocialFragment).findFirst().get();
        // Waits until loading has ended, no "loading" placeholder is left among the posts, and at
        // least one row is attached.
        SocialSeed.await(() -> !social.isLoading && !social.posts.contains("loading") && social.recyclerView.getChildCount() > 0);
        return social;
    }

    private static List<String> shownPrayers(SocialFragment social) {
        // measure(0, 0) passes UNSPECIFIED specs, and the layout into a fixed 1080×2000 box
        // attaches the rows, so child i is the i-th row from the top.
        social.recyclerView.measure(0, 0);
        social.recyclerView.layout(0, 0, 1080, 2000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < social.recyclerView.getChildCount(); i++)
            shown.add(((TextView) social.recyclerView.getChildAt(i).findViewById(R.id.name)).getText().toString());
        return shown;
    }

    @Test
    public void postsLoadNewestFirst() {
        SocialFragment social = open();
        List<String> shown = shownPrayers(social);
        assertEquals("Pray that my exams go well tomorrow", shown.get(0));
        // The apostrophe is expected to be stripped from the shown text, so it is also removed
        // from the seeded body before the comparison.
        assertEquals("Please pray for my mother's health".replace("'", ""), shown.get(1));
    }

    /** Opens the reactions of the row and taps the one at the index (0: the raised hands of "amin"). */
    private static void react(SocialFragment social, int row, int reaction) {
        // A click on the row's action area opens the popup. That view's click listener is the
        // PopupOpenListener, whose window holds the icons in its first child with a divider
        // between each two, so reaction r sits at child 2r. For example, reaction 1 is child 2.
        View actions = social.recyclerView.getChildAt(row).findViewById(R.id.likelout);
        actions.performClick();
        PopupOpenListener reactions = (PopupOpenListener) Shadows.shadowOf(actions).getOnClickListener();
        ViewGroup icons = (ViewGroup) ((ViewGroup) reactions.popup.popupWindow.getContentView()).getChildAt(0);
        icons.getChildAt(2 * reaction).performClick(); // a divider between each two
    }

    @Test
    public void signedOutPostingOrReactingAsksForSignIn() throws Exception {
        SocialFragment social = open();
        social.fab.performClick();
        // Both the fab and a reaction must start LoginActivity when signed out. The reaction must
        // also never reach the store, so the newest post's count stays 0.
        Intent next = Shadows.shadowOf(social.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        shownPrayers(social);
        react(social, 0, 0);
        next = Shadows.shadowOf(social.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, stored().get(1).getJSONObject("actionsInfo").optInt("count"));
    }

    @Test
    public void aReopenedReactionPopupShowsTheTappedIconAtRest() {
        SocialFragment social = open();
        shownPrayers(social);
        react(social, 0, 0); // signed out: the popup closes and the sign-in opens
        // One second of main-looper time lets the work posted when the popup closed run, so the
        // reopened window is seen in its resting state.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View actions = social.recyclerView.getChildAt(0).findViewById(R.id.likelout);
        actions.performClick(); // back from the sign-in, the same window opens again
        PopupOpenListener reactions = (PopupOpenListener) Shadows.shadowOf(actions).getOnClickListener();
        assertTrue(reactions.popup.popupWindow.isShowing());
        View amin = ((ViewGroup) ((ViewGroup) reactions.popup.popupWindow.getContentView()).getChildAt(0)).getChildAt(0);
        // The first icon must be back at a scale of exactly 1 on both axes, with no delta allowed.
        assertEquals(1f, amin.getScaleX(), 0f);
        assertEquals(1f, amin.getScaleY(), 0f);
    }

    @Test
    public void signedInAnAminIsPostedAndTheCountShown() throws Exception {
        // The amin reaction's character is built from its code point, because it lies outside the
        // Basic Multilingual Plane and needs a surrogate pair.
        String amin = new String(Character.toChars(0x1F932));
        // User 8 reacts to the first post of page 0 in English, which is the newest one. The shown
        // count therefore starts at one, as "  +1" in the last child of reactionIcons.
        new PostsApi().addAction(8, new PostsApi().getPosts(8, "en", 0).get(0), amin, 0); // another user's amin
        SocialSeed.signIn();
        SocialFragment social = open();
        shownPrayers(social);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the counts show once the icons are in
        ViewGroup icons = social.recyclerView.getChildAt(0).findViewById(R.id.reactionIcons);
        assertEquals("  +1", ((TextView) icons.getChildAt(icons.getChildCount() - 1)).getText().toString());

        react(social, 0, 0);
        // This user's tap must raise the count to 2, both in actionsInfo and in the first grouped
        // action. The label is then awaited until it reads "  +2".
        SocialSeed.await(() -> stored().get(1).optJSONObject("actionsInfo").optInt("count") == 2);
        assertEquals(2, stored().get(1).getJSONArray("groupedActions").getJSONObject(0).getInt("count"));
        SocialSeed.await(() -> "  +2".equals(((TextView) icons.getChildAt(icons.getChildCount() - 1)).getText().toString()));
    }

    @Test
    public void signedInAPrayerRequestIsAddedAndAVoteIsCounted() throws Exception {
        int user = SocialSeed.signIn();
        Post first = new PostsApi().getPosts(user, "en", 0).get(0);
        // The ten reactions go to the newest post, store entry 1, which is the same post that the
        // up-vote later lifts to 11.
        for (int i = 0; i < 10; i++) new PostsApi().addReaction(user, first); // posting needs ten actions
        SocialFragment social = open();

        social.fab.performClick();
        // The dialog is awaited until it has its text field, since it may appear only after the
        // click returns.
        SocialSeed.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.editText) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "Write it for me": the assistant writes the request from a few words
        ((TextView) dialog.findViewById(R.id.inputSlider)).setText("the people of the flooded villages");
        dialog.findViewById(R.id.btnMakeSound).performClick();
        TextView text = dialog.findViewById(R.id.editText);
        // The assistant's text must contain the sentence built from the few words typed in.
        // Submitting must then add a third store entry whose pray.body equals that text exactly
        // and whose userId is the signed-in user.
        SocialSeed.await(() -> text.getText().toString().contains("please pray for the people of the flooded villages."));
        dialog.findViewById(R.id.btnSubmit).performClick();
        SocialSeed.await(() -> stored().size() == 3);
        assertEquals(text.getText().toString(), stored().get(2).getJSONObject("pray").getString("body"));
        assertEquals(user, stored().get(2).getInt("userId"));

        shownPrayers(social);
        // Tapping the avatar in row 0 opens a PopupMenu. Its actionUp item is fired directly
        // through the shadow's listener.
        social.recyclerView.getChildAt(0).findViewById(R.id.avatar).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionUp));
        SocialSeed.await(() -> stored().get(1).optJSONObject("actionsInfo").optInt("count") == 11); // the ten above and this one
    }
}
