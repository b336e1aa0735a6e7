/*
 * A Robolectric test that opens screen 26 from home and checks its grid holds 99 names. It taps
 * the first card and expects the detail title to equal that card's title. It then checks that the
 * share button starts a chooser wrapping an ACTION_SEND intent.
 */
package seldavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draverio.ezanvakti.MenuScreens;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.esma.SeldaVoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SeldaVoFragmentTest {

    @Test
    public void theGridShowsTheNamesAndATapOpensTheCardThatShares() throws Exception {
        SeldaVoActivity names = (SeldaVoActivity) MenuScreens.open(MenuScreens.home(), 26);
        RecyclerView grid = names.findViewById(R.id.card_recycler_view);
        assertEquals(99, grid.getAdapter().getItemCount());
        // getChildAt(0) only works once the RecyclerView has laid out its first child under
        // Robolectric.
        String first = ((TextView) grid.getChildAt(0).findViewById(R.id.esma_title)).getText().toString();
        ((android.view.ViewGroup) grid.getChildAt(0).findViewById(R.id.cardForeground)).getChildAt(0).performClick();
        // Runs the work the click posted to the main looper, so the detail title is set before it
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(first, ((TextView) names.findViewById(R.id.txt_title)).getText().toString());
        names.findViewById(R.id.btn_share).performClick();
        Intent chooser = Shadows.shadowOf(names).getNextStartedActivity();
        // The chooser carries the real send intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Accepts either a shared stream or plain text as the payload.
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM) || share.hasExtra(Intent.EXTRA_TEXT));
    }
}
