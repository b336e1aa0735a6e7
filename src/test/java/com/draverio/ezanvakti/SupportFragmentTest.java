/*
 * Robolectric tests of the support screen, menu entry 25. Each records the live threads, starts
 * the home through MenuScreens, and lets settle wait for the threads started since, before opening
 * the screen. The first checks that a link entry starts a VIEW intent and that the mail form
 * refuses a short question. It then checks the form builds a mailto whose body holds the question,
 * city, device, reply address and version. The second sets the Build manufacturer, brand and
 * model, then opens the device help page fetched at start-up from the screen.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest {

    @Test
    public void theMailFormBuildsAMailtoWithDeviceAndPrayerSettingsAndLinksOpen() throws Exception {
        // This snapshot is taken before the start, so settle waits only for threads started
        // afterwards.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        HolderActivity home = MenuScreens.home();
        MenuScreens.settle(before); // the device help page is there: the alerts entry offers it or the mail form
        SupportFragment support = (SupportFragment) MenuScreens.open(home, 25);
        support.getView().findViewById(R.id.linearLay1).performClick();
        // linearLay1 opens a link through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(home).getNextStartedActivity().getAction());
        support.getView().findViewById(R.id.linearLay3).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // "Ask question": the mail form
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.Question)).setText("Alarm is late");
        form.findViewById(R.id.sendSupportMail).performClick(); // under 20 letters: asks for more
        assertEquals(home.getString(R.string.enterMoreText), ShadowToast.getTextOfLatestToast());
        // The null result shows that nothing was started for the short text.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.Question)).setText("Alarm is late by one hour & 50% of days");
        ((EditText) form.findViewById(R.id.Mail)).setText("me@example.org");
        form.findViewById(R.id.sendSupportMail).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT.
        Intent mail = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String body = ""; // the body field, split off the query and decoded as a mail app does
        // Splitting the still-encoded part on "&" before decoding keeps the "&" inside the
        // question, which arrives encoded, from cutting the body short; "one hour & 50%" decodes
        // back whole.
        for (String field : mail.getData().getEncodedSchemeSpecificPart().split("&"))
            if (field.startsWith("body=")) body = android.net.Uri.decode(field.substring(5));
        assertTrue(body, body.startsWith("Alarm is late by one hour & 50% of days") && body.contains("City: Istanbul")
                && body.contains("Device: ") && body.contains("Reply-To: me@example.org") && body.contains("Version: 1.0(1)"));
    }

    @Test
    public void theDeviceHelpPageThatTheStartFetchesOpensFromTheSupportScreen() throws Exception {
        // The Build values are set before the home starts, since the start uses them to fetch the
        // device's help.
        org.robolectric.shadows.ShadowBuild.setManufacturer("HUAWEI"); // a Huawei device posts its API level as the launcher
        org.robolectric.shadows.ShadowBuild.setBrand("HUAWEI");
        org.robolectric.shadows.ShadowBuild.setModel("P30");
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        HolderActivity home = MenuScreens.home();
        MenuScreens.settle(before); // the start fetches the template and the help for this device
        SupportFragment support = (SupportFragment) MenuScreens.open(home, 25);
        // The help-file entry must be visible, which shows the page was fetched for this device.
        android.view.View entry = support.getView().findViewById(R.id.llSupportFile);
        assertEquals(android.view.View.VISIBLE, entry.getVisibility());
        entry.performClick();
        // The started intent names a file under "path", which is read as UTF-8.
        String page = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                Shadows.shadowOf(home).getNextStartedActivity().getStringExtra("path"))), java.nio.charset.StandardCharsets.UTF_8);
        // The page must carry this model's heading and launcher text and nothing from another
        // device's section.
        assertTrue(page, page.contains("<h2>HUAWEI P30 için uyarı ayarları</h2>") && page.contains("HUAWEI başlatıcısı") && !page.contains("MIUI"));
    }
}
