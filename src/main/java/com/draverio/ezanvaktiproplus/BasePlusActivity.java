package com.draverio.ezanvaktiproplus;

import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.jvm.internal.LocaleHelper;

/**
 * Base of the app's activities: the "AYARLAR" preferences, the app language (the 1-based "local"
 * code, also read under the names the subclasses use), the locale applied to the base context,
 * display metrics, a pause flag, a progress dialog and the Play/Huawei services availability.
 * The Plus state is read from nothing that can grant it: isPlusUser stays false. The
 * openPlusFeature and refreshPlus hooks drive the progress dialog, as their callers use them
 * (text and maximum, progress, dismiss).
 */
public class BasePlusActivity extends AppCompatActivity {

    public SharedPreferences prefs;
    public SharedPreferences preferences;

    /** The app language code ("local", default 1 = Turkish), under the names subclasses use. */
    public int language = 1;
    public int appLanguage = 1;
    public int appSettings = 1;
    public int dataSource = 1;
    public int accentMode = 1;

    public DisplayMetrics displayMetrics;
    public DisplayMetrics metrics;
    public DisplayMetrics screenMetrics;

    public boolean isPaused = false;
    /** Set when the screen is destroyed; handlers drop late messages then. */
    public boolean destroyed = false;
    public boolean isPlusUser = false;
    public boolean gmsAvailable = false;
    public boolean hmsAvailable = false;
    /** On a TV the screens run in landscape and leaving the radio screen stops playback. */
    public boolean useLandscape = false;
    public boolean stopOnLeave = false;
    public boolean isRequestingPermission = false;

    public ProgressDialog progressDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapWithLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        preferences = prefs;
        readLanguage();
        displayMetrics = getResources().getDisplayMetrics();
        metrics = displayMetrics;
        screenMetrics = displayMetrics;
        UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        useLandscape = uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        stopOnLeave = useLandscape;
        try {
            gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            gmsAvailable = false;
        }
        try {
            getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            hmsAvailable = true;
        } catch (Exception e) {
            hmsAvailable = false;
        }
        refreshPlus();
        super.onCreate(savedInstanceState);
    }

    public final void readLanguage() {
        language = prefs.getInt("local", 1);
        appLanguage = language;
        appSettings = language;
        dataSource = language;
        accentMode = language;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        dismissProgressDialog();
        super.onDestroy();
    }

    /** Applies the stored language to this activity's and the application's resources. */
    public void applyLanguage() {
        readLanguage();
        LocaleHelper.applyLanguage(this, prefs);
        LocaleHelper.applyLanguage(getApplicationContext(), prefs);
    }

    /** Applies the stored language and rebuilds the screen in it. */
    public void applyLocale() {
        applyLanguage();
        recreate();
    }

    /** Re-reads the session state kept here (language). */
    public void refreshSession() {
        readLanguage();
    }

    /** Lays the saved app background (files/mm/mm.mobilex) over the window, when there is one. */
    public void updateWallpaper() {
        java.io.File file = new java.io.File(getFilesDir(), "mm/mm.mobilex");
        if (file.exists()) {
            getWindow().setBackgroundDrawable(android.graphics.drawable.Drawable.createFromPath(file.getPath()));
        }
    }

    public void showProgress() {
        showProgress(getString(R.string.loading));
    }

    public void showProgress(String message) {
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        progressDialog = null;
    }

    /** Closes the progress view before a result dialog opens. */
    public void hideProgressBeforeDialog() {
        hideProgress();
    }

    /** Re-reads the Plus state (never paid here) and closes the progress view. */
    public void refreshPlus() {
        isPlusUser = false;
        dismissProgressDialog();
    }

    public void openPlusFeature() {
        showProgress();
    }

    /** Progress value of the open progress view. */
    public void openPlusFeatureById(int featureId) {
        if (progressDialog != null) progressDialog.setProgress(featureId);
    }

    public void openPlusFeatureWithText(String text) {
        showProgress(text);
    }

    /** A horizontal progress view with the text and the maximum. */
    public void openPlusFeatureWithTextAndId(String text, int featureId) {
        if (isFinishing()) return;
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(featureId);
        progressDialog.setMessage(text);
        try {
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }
}
