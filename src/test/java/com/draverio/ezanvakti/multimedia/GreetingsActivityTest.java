/*
 * Robolectric tests of the greeting card screen against a local backend holding two backgrounds.
 * The helper seeds two entries and their pictures, opens the screen from the menu and waits for
 * its grid. One test picks the newer background, types a message and checks the share intent
 * points to a saved JPEG the size of the canvas. The other stops the server before picking the
 * second background and checks the preview does not reuse the first one's bitmap.
 */
package com.draverio.ezanvakti.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.SocialSeed;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real decoding, as the start runner draws
public class GreetingsActivityTest {

    /** The cards screen from the menu, once it lists the server's two backgrounds (card 2, 64 px wide, the newest). */
    private static GreetingsActivity openOnTwoBackgrounds(backend.BackendServer server) throws Exception {
        JSONArray backgrounds = new JSONArray();
        // Each picture is 32 times its id wide and 48 high, so card 2's background is 64 px wide
        // and can be told apart by width. Its later date makes it the newest.
        for (int id = 1; id <= 2; id++) {
            backgrounds.put(new JSONObject().put("id", id).put("downloads", 0).put("description", "card " + id).put("tags", "bayram")
                    .put("ratings", 4.0).put("date", "2026-03-0" + id + "T10:00:00"));
            server.store.put("media/wallpapers/320x480_" + id + ".jpg", SocialSeed.picture(32 * id, 48));
        }
        server.store.put("multimedia.wallpapers", backgrounds);
        GreetingsActivity greetings = (GreetingsActivity) SocialSeed.openMenu(31);
        SocialSeed.await(() -> greetings.gridViewOfCards.getAdapter() != null);
        return greetings;
    }

    @Test
    public void aCardOnAServerBackgroundWithTypedTextIsSharedAsAnImage() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        GreetingsActivity greetings = openOnTwoBackgrounds(server);

        GridView grid = greetings.gridViewOfCards; // the newest, card 2, comes first
        // Position 0 is card 2, so its id 2 is passed with the click.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 2);
        SocialSeed.await(() -> greetings.originalBitmap != null && greetings.activeCard != null);
        // The width confirms the loaded background is card 2's, not card 1's at 32 px.
        assertEquals(64, greetings.originalBitmap.getWidth()); // the background of card 2
        ((EditText) greetings.activeCard.getChildAt(0)).setText("Bayramınız mübarek olsun");

        greetings.findViewById(R.id.greet_shift_reset).performClick(); // the save buttons
        greetings.findViewById(R.id.greet_save_share).performClick();
        // The screen starts a chooser, and the actual ACTION_SEND intent is wrapped in its
        // EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(greetings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content URI of the app's own provider, not as a file path.
        assertEquals("com.draverio.ezanvakti.provider", card.getAuthority());
        File shared = new File(greetings.getStorageDir(), "lastcreate.jpg");
        assertTrue(card.getPath().endsWith("/lastcreate.jpg"));
        // Decoding the saved file and matching the canvas width shows the whole canvas was
        // written.
        assertEquals(greetings.canvas.getWidth(), BitmapFactory.decodeFile(shared.getPath()).getWidth());
        server.stop();
    }

    @Test
    public void aBackgroundWhoseDownloadFailsIsNotTakenFromAnEarlierOne() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        GreetingsActivity greetings = openOnTwoBackgrounds(server);
        GridView grid = greetings.gridViewOfCards;
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 2); // card 2's background is shown
        SocialSeed.await(() -> greetings.originalBitmap != null);
        // The first preview drawable is kept so the wait below can detect when a new one replaces
        // it.
        android.graphics.drawable.Drawable first = greetings.previewImage.getDrawable();

        greetings.cardsButton.performClick(); // the backgrounds again
        SocialSeed.await(() -> greetings.gridViewOfCards.getAdapter() != null);
        GridView again = greetings.gridViewOfCards;
        // With the server stopped, card 1's download fails.
        server.stop(); // the network goes down; card 1 is picked
        again.performItemClick(again.getAdapter().getView(1, null, again), 1, 1);
        SocialSeed.await(() -> greetings.previewImage.getDrawable() != first);
        // The new preview holds no bitmap, so the failed download does not fall back to card 2's
        // picture.
        assertEquals(null, ((android.graphics.drawable.BitmapDrawable) greetings.previewImage.getDrawable()).getBitmap()); // not card 2's
    }
}
