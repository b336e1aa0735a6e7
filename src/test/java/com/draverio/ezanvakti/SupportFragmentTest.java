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
        HolderActivity home = MenuScreens.home();
        SupportFragment support = (SupportFragment) MenuScreens.open(home, 25);
        support.getView().findViewById(R.id.linearLay1).performClick();
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(home).getNextStartedActivity().getAction());
        support.getView().findViewById(R.id.linearLay3).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.Question)).setText("Alarm is late");
        form.findViewById(R.id.sendSupportMail).performClick(); // under 20 letters: asks for more
        assertEquals(home.getString(R.string.enterMoreText), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.Question)).setText("Alarm is late by one hour");
        ((EditText) form.findViewById(R.id.Mail)).setText("me@example.org");
        form.findViewById(R.id.sendSupportMail).performClick();
        Intent mail = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getData().toString();
        assertTrue(body, body.startsWith("mailto:") && body.contains("Alarm is late by one hour") && body.contains("City: Istanbul")
                && body.contains("Device: ") && body.contains("Reply-To: me@example.org"));
    }
}
