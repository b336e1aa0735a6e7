/*
 * Tests the zakat calculator, opened from menu entry 29 through the dialog's second link.
 * Background tasks are forced to run inline, so each click on calculate finishes before the
 * assertions. It checks two cases: with no rates on the server a toast appears, and after rates
 * are stored and the activity is reopened, the computed zakat is shown in a dialog.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZekatmatikActivityTest {

    private static ZekatmatikActivity open(HolderActivity home) {
        MenuScreens.open(home, 29);
        // The menu opens a dialog, and this link inside it starts the calculator. The helper then
        // starts the activity that was recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.linklayout2).performClick();
        return MenuScreens.start(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void assetsGiveTheZakatAtTheStandInsRatesAndNoRatesGiveTheCodesMessage() throws Exception {
        // With a direct executor, the rate download runs synchronously inside performClick.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HolderActivity home = MenuScreens.home();
        ZekatmatikActivity zakat = open(home);
        zakat.findViewById(R.id.buttonHesapla).performClick();
        assertEquals(ShadowToast.getTextOfLatestToast(), "G\u00fcncel kur bilgileri al\u0131namad\u0131."
                + "L\u00fctfen internet ba\u011flant\u0131n\u0131z\u0131 kontrol edip tekrar deneyin");

        MenuScreens.server.store.put("content/menkul/list", new JSONArray("[{id:USD,tl:40,usd:1,updateDate:'2026-12-16T10:00:00'},"
                + "{id:EUR,tl:45,usd:0},{id:GA,tl:4000,usd:0},{id:A,tl:26000,usd:0},{id:AG_T,tl:50,usd:0},{id:B,tl:13000,usd:0},"
                + "{id:C,tl:6500,usd:0},{id:Y,tl:3200,usd:0}]"));
        // Reopened so that the new activity fetches the rates that were just stored.
        zakat = open(home);
        ((EditText) zakat.findViewById(R.id.editText1)).setText("500000");
        ((EditText) zakat.findViewById(R.id.editText6)).setText("1000");
        ((EditText) zakat.findViewById(R.id.editText3)).setText("20000");
        zakat.findViewById(R.id.buttonHesapla).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        // 500000 TL + 1000 USD * 40 - 20000 TL debt = 520000 > nisab 80.18 g * 4000; a fortieth is due
        assertEquals(String.format("%.2f", 13000.0) + " TL", ((TextView) result.findViewById(R.id.textView17)).getText().toString());
    }
}
