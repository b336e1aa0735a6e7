package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private backend.BackendServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0);
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        server.stop();
    }

    @Test
    public void signingInStoresTheSessionAndTheBackupGoesUpAndComesBack() throws Exception {
        FirebaseAuth.getInstance().signedInUser = new FirebaseUser("uid-42", "ali@example.com", "Ali", null, "password");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().visible().get();
        ((TextView) login.findViewById(R.id.ed_input)).setText("ali@example.com");
        ((TextView) login.findViewById(R.id.ps_input)).setText("secret");
        ((CheckBox) login.findViewById(R.id.acceptcb)).setChecked(true);
        login.findViewById(R.id.LoginButton).performClick();
        SocialSeed.await(() -> login.sessionManager.isLoggedIn() && "Ali".equals(((TextView) login.findViewById(R.id.user_name)).getText().toString()));
        assertEquals("ali@example.com", prefs.getString("user_mail", ""));
        assertEquals("uid-42", prefs.getString("user_uid", ""));

        prefs.edit().putInt("kerahatsuresi", 50).commit();
        login.findViewById(R.id.backupbtn).performClick();
        SocialSeed.await(() -> server.store.containsKey("user.backup.1"));
        JSONObject data = new JSONObject(((JSONObject) server.store.get("user.backup.1")).getString("data"));
        assertEquals(50, data.getJSONObject("ayar").getInt("kerahatSuresi"));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        prefs.edit().putInt("kerahatsuresi", 10).commit();
        login.findViewById(R.id.restorebtn).performClick();
        SocialSeed.await(() -> prefs.getInt("kerahatsuresi", 0) == 50);

        // the account is deleted with its backup, and the user is signed out
        login.findViewById(R.id.deleteAccountButton).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        SocialSeed.await(() -> !login.sessionManager.isLoggedIn());
        assertTrue(((java.util.List<?>) server.store.get("user.accounts")).isEmpty());
        assertTrue(!server.store.containsKey("user.backup.1"));
    }

    @Test
    public void withoutAnAccountTheSignInFails() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((TextView) login.findViewById(R.id.ed_input)).setText("nobody@example.com");
        ((TextView) login.findViewById(R.id.ps_input)).setText("secret");
        ((CheckBox) login.findViewById(R.id.acceptcb)).setChecked(true);
        login.findViewById(R.id.LoginButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, prefs.getInt("user_sid", 0));
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("Not signed in"));
    }
}
