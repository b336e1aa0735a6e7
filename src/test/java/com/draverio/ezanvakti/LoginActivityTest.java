/*
 * Drives the sign-in screen end to end against a backend server that setUp starts for each test.
 * It checks toasts, which layout is visible, the AYARLAR preferences and what the server keeps in
 * its store. The first test takes one account through its whole life in order, so each step needs
 * the state the previous one left. The sign-up creates the account, the sign-in fills the session
 * that backup and restore use, and the second sign-in is what makes deletion possible. The other
 * two tests open the screen directly: one already signed in through SocialSeed, one with no
 * matching account on the server.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.draverio.ezanvakti.welmenix.util.WelmenixRepository;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so no account or backup carries from one test to
     * the next.
     */
    private backend.BackendServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        // Mode 0 is Context.MODE_PRIVATE. The tests read and write the same AYARLAR file whose
        // values the app backs up and restores below.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login screen as the group khatm's sign-in offer opens it from the home screen's bottom bar. */
    private static LoginActivity openFromKhatm() {
        HolderActivity home = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        // Runs what the home screen posted while starting, before the bottom bar is tapped.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.menuitem1).performClick();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ; // what the start itself opened
        home.findViewById(R.id.khatm_login).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        // Built from that intent, the login screen gets whatever the offer put in it.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().visible().get();
    }

    private static void enter(LoginActivity login, String email, String password, int button) {
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        login.findViewById(button).performClick();
        // Runs what the click posted on the main thread, so toasts and visibility changes are in
        // place when the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewUserSignsUpSignsInBacksUpRestoresSignsOutAndDeletesTheAccount() throws Exception {
        LoginActivity login = openFromKhatm();
        enter(login, "ayse@example.com", "sesame", R.id.SignUpButton);
        assertEquals("Verification mail sent to ayse@example.com", ShadowToast.getTextOfLatestToast());
        // In these tests every sign-in comes after the terms box is ticked; the sign-ups before it
        // do not.
        login.termsCheckBox.setChecked(true);
        enter(login, "ayse@example.com", "wrong", R.id.LoginButton);
        assertEquals("Sign-in failed: The password is invalid.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.loginLayout.getVisibility());

        enter(login, "ayse@example.com", "sesame", R.id.LoginButton);
        // Signing in finishes asynchronously, so the test polls for the signed-in layout instead
        // of idling once.
        SocialSeed.await(() -> login.loggedInLayout.getVisibility() == View.VISIBLE);
        assertEquals("ayse@example.com", ((TextView) login.findViewById(R.id.user_e_mail)).getText().toString());
        // The uid kept in preferences must be the one FirebaseAuth now reports.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), prefs.getString("user_uid", ""));

        // Stored in preferences as kerahatsuresi, the value must appear in the backup under ayar
        // as kerahatSuresi.
        prefs.edit().putInt("kerahatsuresi", 50).commit();
        login.findViewById(R.id.backupbtn).performClick();
        int user = login.sessionManager.getUserId();
        SocialSeed.await(() -> server.store.containsKey("user.backup." + user));
        // The backup record keeps its payload as a JSON string in its data field, so that string
        // is parsed a second time.
        JSONObject data = new JSONObject(((JSONObject) server.store.get("user.backup." + user)).getString("data"));
        assertEquals(50, data.getJSONObject("ayar").getInt("kerahatSuresi"));
        // Advances the main looper's clock by two seconds, so tasks the backup posted with a delay
        // run before the restore starts.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        prefs.edit().putInt("kerahatsuresi", 10).commit();
        // Cleared so that the toast wait further down ends on the restore's own toast, not on the
        // backup's.
        ShadowToast.reset();
        login.findViewById(R.id.restorebtn).performClick();
        // 10 is written first, so only a restore that brings back the backed-up 50 ends this wait.
        SocialSeed.await(() -> prefs.getInt("kerahatsuresi", 0) == 50);
        SocialSeed.await(() -> ShadowToast.getLatestToast() != null); // the restore's progress dialog holds the user till its result

        login.findViewById(R.id.signoutButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, login.loginLayout.getVisibility());
        // 0 is also the default, so this holds whether sign-out writes 0 or removes the key.
        assertEquals(0, prefs.getInt("user_sid", 0));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // signed in again, the account is deleted with its backup, and the user is signed out
        enter(login, "ayse@example.com", "sesame", R.id.LoginButton);
        SocialSeed.await(() -> login.loggedInLayout.getVisibility() == View.VISIBLE);
        // The positive button of the confirmation dialog starts the deletion.
        login.findViewById(R.id.deleteAccountButton).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        SocialSeed.await(() -> !login.sessionManager.isLoggedIn());
        // Only one account was created, so an empty list means it is gone. The backup stored under
        // the id read before sign-out must be gone as well.
        assertTrue(((java.util.List<?>) server.store.get("user.accounts")).isEmpty());
        assertTrue(!server.store.containsKey("user.backup." + user));
    }

    /** The reader's bookmark, selection mode and text mode, and the counter's dhikr, backed up and restored, are the user's again. */
    @Test
    public void aRestoreBringsBackTheReadersBookmarksAndModes() {
        // Signed in before the screen is built, so the screen opens for a signed-in user.
        SocialSeed.signIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        SharedPreferences bookmarks = RuntimeEnvironment.getApplication().getSharedPreferences("BOOKMARKS", 0);
        bookmarks.edit().putString("5", "01.02.2025 10:30:00").commit();
        prefs.edit().putInt("secimayar", 2).putBoolean("textmode", true).commit();
        // Captured before the backup, so the value after the restore can be compared with it.
        String arabic = new WelmenixRepository().getActiveZikirs(login).get(0).getArabicName();
        ShadowToast.reset();
        login.findViewById(R.id.backupbtn).performClick();
        // Together with the toast reset, this wait marks the end of the backup; the restore is
        // started only after it.
        SocialSeed.await(() -> ShadowToast.getLatestToast() != null);
        bookmarks.edit().clear().commit();
        // Each backed-up value is cleared or changed, so each assertion below passes only if the
        // restore writes that value back.
        prefs.edit().putInt("secimayar", 0).putBoolean("textmode", false).commit();
        ShadowToast.reset();
        login.findViewById(R.id.restorebtn).performClick();
        SocialSeed.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals("01.02.2025 10:30:00", bookmarks.getString("5", ""));
        assertEquals(2, prefs.getInt("secimayar", 0));
        assertTrue(prefs.getBoolean("textmode", false));
        assertEquals(arabic, new WelmenixRepository().getActiveZikirs(login).get(0).getArabicName());
    }

    @Test
    public void aTakenAddressCannotSignUpAndAnUnknownOneCannotSignInNorReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        enter(login, "ayse@example.com", "sesame", R.id.SignUpButton);
        // The upper-case form of the taken address is refused too, so addresses are matched
        // without regard to case.
        enter(login, "AYSE@example.com", "other1", R.id.SignUpButton);
        assertEquals(login.getString(R.string.e_mail_frozen), ShadowToast.getTextOfLatestToast());
        login.termsCheckBox.setChecked(true);
        enter(login, "nobody@example.com", "sesame", R.id.LoginButton);
        // An unknown address leaves no session id behind, and the screen stays on the login
        // layout.
        assertEquals(0, prefs.getInt("user_sid", 0));
        assertEquals(View.VISIBLE, login.loginLayout.getVisibility());
        // The reset uses the address alone; the password field is left empty.
        enter(login, "ayse@example.com", "", R.id.resetPassButton);
        assertEquals(login.getString(R.string.sended_password, "ayse@example.com"), ShadowToast.getTextOfLatestToast());
        enter(login, "nobody@example.com", "", R.id.resetPassButton);
        assertEquals(login.getString(R.string.e_mail_not_found), ShadowToast.getTextOfLatestToast());
    }
}
