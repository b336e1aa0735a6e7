package com.draverio.ezanvakti;

import app.assistant.AssistantFragment;

import app.amel.AmelFragment;

import app.db.PositionsDbHelper;

import app.landebex.AdapterRefreshCallback;
import app.landebex.AlarmConfig;
import app.landebex.AlarmScheduler;
import app.landebex.AlertChannelManager;
import app.landebex.AppHelper;
import app.landebex.PrayerBaseFragment;
import app.landebex.LoadCallback;
import app.landebex.CityLookup;
import app.landebex.ReminderConfig;
import app.landebex.PrayerTimes;
import app.landebex.PrayerTimesDownloader;
import app.landebex.SoundSetupTask;

import app.home.ItemListAdapter;

import app.prayer.ui.HomeFragment;
import app.prayer.ui.PrayerTimesFragment;
import app.prayer.ui.PrayerTimesFragment2;
import app.prayer.ui.PrayerTimesFragment3;
import app.prayer.ui.VakitFragment;

import app.quran.KhatmFragment;

import app.quran2.QuranDatabase;

import app.sdkutil.PermissionChecker;

import app.template.AppUtils;

import text.StringFormatter;

import store.PrefStore;

import tasks.TaskFactory;

import work.PendingTask;

import app.welmenix.ui.BeadsFragment;
import app.welmenix.ui.HalakaFragment;
import app.welmenix.ui.WelmenixListFragment;
import app.welmenix.ui.WelmenixMainFragment;
import app.welmenix.ui.WelmenixMenuFragment;

import androidx.browser.customtabs.CustomTabsIntent;

import com.android.billingclient.api.BillingResult;
import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.draverio.ezanvakti.kuran.UpdateKuranService;
import com.draverio.ezanvakti.social.SocialFragment;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import rentevio.RentevioFragment;

import location.LocationHelper;

import androidx.core.app.NotificationManagerCompat;
import compat.PermissionRequester;

import qibla.QiblaFragment;

import v4.CalcMethod;
import v4.CityEntry;

import widget.WidgetActivity;

import priority.LocationPriority;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class HolderActivity extends BasePlusActivity implements FragmentHost {

    /**
     * Saved cities and times of the active city. onCreate and reloadCities build it anew, onResume
     * takes the application's copy, and the city dialog reads its cities list and its active city.
     */
    public PrayerTimes prayerTimes;
    /**
     * Set through setRefreshCallback. applyCityChange calls it last so that a screen can redraw
     * after a city change; when it is null that step is skipped.
     */
    public AdapterRefreshCallback refreshCallback;

    /**
     * Screen ids passed to showFragment. highlightMenuItems maps them to bottom menu entries, and
     * 0 marks the home screen, which clears the stack. The ids 2, 6, 13 and 16 are used there as
     * bare numbers.
     */
    private static final int MENU_HOME = 0;
    private static final int MENU_QIBLA = 1;
    private static final int MENU_OPTIONS = 3;
    private static final int MENU_EZAN = 4;
    private static final int MENU_KERAHAT = 5;
    private static final int MENU_TASBIH = 7;
    private static final int MENU_QURAN = 8;
    private static final int MENU_KHATM = 9;

    /**
     * Any id above 0 hides the assistant button in updateAssistantFab, so opening the assistant
     * with 999 hides the button while the chat is shown.
     */
    private static final int CHAT_FRAGMENT = 999;
    /**
     * Runs startup steps and city results on the main thread, chosen by message code. onStop drops
     * code 30 and onDestroy drops everything still queued, so no queued message reaches a
     * destroyed activity.
     */
    public final Handler messageHandler = new com.draverio.ezanvakti.MessageHandler(this);

    public FloatingActionButton assistantFab;
    public ExtendedFloatingActionButton leftFab;
    public ExtendedFloatingActionButton rightFab;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Layout mode from the "tema" preference, 3 when unset. It selects the home fragment in
     * showDefaultFragment. Only mode 1 shows and highlights the bottom menu, and mode 2 turns on
     * the dim overlay in selectTab.
     */
    public int mode;
    public FragmentManager fragmentManager;
    public boolean configured = false;
    public LocationHelper locationHelper;
    public LinearLayout bottomBar;
    public LinearLayout menuBar;
    public RelativeLayout rootLayout;

    /**
     * Id of the last screen shown; it stays -99 until the first showFragment call.
     */
    public int lastFragmentId = -99;
    /**
     * When true, showDefaultFragment picks the plain PrayerTimesFragment and updateAssistantFab
     * does not show the assistant button.
     */
    public boolean embedded = false;
    public boolean adShown = false;
    public boolean batteryPromptShown = false;
    public int tapCount = 0;
    public long lastEventTime = 0L;
    public boolean dialogOpen = false;
    /**
     * Message codes for city detection. 22 carries a CityPair from the background lookup to
     * showCityDialog, and 23 follows the download of a new city's times and runs applyCityChange.
     */
    private static final int CITY_DIALOG_MESSAGE = 22;
    private static final int CITY_TIMES_MESSAGE = 23;
    /**
     * Copied from appLanguage in onCreate. The value 1 selects the first wording of the hard-coded
     * dialog and snackbar texts, and the value also names the language push topic in
     * syncFirebaseTopics.
     */
    public int languageId;
    /**
     * True between onPause and onResume. While it is set, city dialogs, the notification prompt,
     * the promo card and the database rebuild service are held back.
     */
    public boolean paused = false;
    /**
     * Stays true until hideIntro clears it; until then checkStartupPermissions does not show the
     * notification-settings dialog.
     */
    public boolean forceShow = true;
    /**
     * Mirror of the screens on the fragment back stack, with the home screen at index 0.
     * showFragment appends to it, a home id starts it over, and onBackPressed removes the top
     * entry and makes the new top current.
     */
    public ArrayList<PrayerBaseFragment> fragmentStack = new ArrayList<>();

    /**
     * Top of fragmentStack. Activity results and permission results go to it, it may consume Back
     * first, and applyState calls its dialogs and reads its flags.
     */
    public PrayerBaseFragment currentFragment;

    /**
     * Re-applies the app's dark-mode setting and records the resulting night mode, then rebuilds
     * from the home screen. clearBackStack hides the bottom menu in modes above 1, the whole
     * fragment back stack is popped, the default home fragment is shown, and the settings screen
     * (id 3) is opened on top of it, so Back from settings returns to a fresh home. Any exception
     * is printed and leaves the screen as it was at that point.
     */
    @Override
    public void showBack() {
        try {

            ((EzanVaktiApplication) getApplication()).applyDarkMode();

            // Mevcut tema durumunu kaydet
            int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // Other night values, such as undefined, leave nightMode unchanged.
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    nightMode = true;
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    nightMode = false;
                    break;
            }

            clearBackStack();
            // Popping with a null name and the inclusive flag drops every back stack entry, so the
            // fresh home screen starts with an empty stack.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            showDefaultFragment();
            showFragment(new SettingsFragment(), 3, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Id of the screen most recently requested. showFragment sets it before choosing the
     * orientation, and onBackPressed resets it to 0 when only home is left.
     */
    public int currentTarget = 0;

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onStop() {
        // Also runs when the app goes to the background with the assistant screen shown, so the
        // fade does not fire while the activity is stopped.
        super.onStop();
        // The pending fade of the assistant button is dropped while the screen is not shown.
        messageHandler.removeMessages(30);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities the current screen started through the activity go back to it.
        if (currentFragment != null && currentFragment.isAdded()) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps nightMode in step when the system switches between light and dark while the
        // activity stays alive.
        nightMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The current screen may consume Back first. Otherwise the last opened screen is closed and
     * the one below it becomes current; on the home screen Back leaves the app.
     */
    @Override
    public void onBackPressed() {
        // When the current fragment's isSupportedFeature returns true, this Back press does
        // nothing more here.
        if (currentFragment != null && currentFragment.isSupportedFeature()) {
            return;
        }
        // Both the manager's back stack and the mirror list must hold more than home. For example,
        // home plus qibla gives a list of 2: Back pops qibla, the list shrinks to 1 and home
        // becomes current again.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0 && fragmentStack.size() > 1) {
            fragmentManager.popBackStack();
            fragmentStack.remove(fragmentStack.size() - 1);
            currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            // lastFragmentId changes only when home is reached; between two pushed screens it
            // keeps its previous value.
            lastFragmentId = fragmentStack.size() == 1 ? MENU_HOME : lastFragmentId;
            if (fragmentStack.size() == 1) {
                currentTarget = MENU_HOME;
                // Home allows any orientation again, which undoes the portrait lock that ids 1 and
                // 31 set in showFragment.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                updateAssistantFab(MENU_HOME);
                highlightMenuItems(MENU_HOME);
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * Startup order matters. The wizard check runs before any view exists. The content view and
     * the fragment manager are set before showDefaultFragment, which needs both. The handler
     * messages go out last, after the home screen, link handling and topic sync are in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: the home screen is always built anew below.
        super.onCreate(null);
        // Keeps the language this instance was created with; appLanguage comes from the base
        // class.
        languageId = appLanguage;
        // A first start has no saved city yet, so the setup wizard comes first and opens this
        // screen again when it is done.
        if (!getSharedPreferences("SEHIRLER", MODE_PRIVATE).contains("sehir1sehiradi")) {
            startActivity(new Intent(this, com.draverio.ezanvakti.wizard.WizardActivity.class));
            finish();
            return;
        }
        // Read before the layout is built so that the bottom menu visibility and the home fragment
        // can depend on it.
        mode = prefs.getInt("tema", 3);
        nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        setContentView(R.layout.activity_holder);
        fragmentManager = getSupportFragmentManager();
        // Read anew: the wizard or the city list may have just changed the saved cities.
        prayerTimes = new PrayerTimes(this);
        ((EzanVaktiApplication) getApplication()).setPrayerTimes(prayerTimes);
        // The assistant opens menu items through the application's host.
        ((EzanVaktiApplication) getApplication()).appSettings = this;
        rootLayout = findViewById(R.id.holder_root);
        bottomBar = findViewById(R.id.bottom_bar);
        menuBar = findViewById(R.id.menu_bar);
        // The bottom menu belongs to layout mode 1 only.
        menuBar.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        assistantFab = findViewById(R.id.assistant_fab);
        leftFab = findViewById(R.id.left_fab);
        rightFab = findViewById(R.id.right_fab);
        // The round assistant button and the left extended button both open the assistant screen;
        // the right button opens an outside chat page in a custom tab.
        assistantFab.setOnClickListener(this::showAssistantFab);
        leftFab.setOnClickListener(this::showAssistantFabAndOpen);
        rightFab.setOnClickListener(this::openChatGpt);
        // The two assistant choices show at start; message 30 folds them away.
        animating = true;
        showDefaultFragment();
        // A start from a push message may carry a link to open.
        handleLinkIntent(getIntent());
        syncFirebaseTopics();
        // Cities saved by an older version (with the sehirNsehirid key) are looked up again once.
        SharedPreferences cities = getSharedPreferences("SEHIRLER", MODE_PRIVATE);
        // savedInstanceState is read here even though null was passed to super, so the migration
        // is not started again after the activity is recreated.
        if (savedInstanceState == null && (cities.contains("sehir1sehirid") || cities.contains("sehir2sehirid"))) {
            showProgress();
            // The migration runs off the main thread and ends by sending message 14.
            CompletableFuture.runAsync(this::migrateLegacyCities);
        }
        // Startup work is queued by code: 10 and 12 are queued at once, and 11 after 3000 ms. All
        // three are handled on the main looper after onCreate has returned.
        messageHandler.sendEmptyMessage(10);
        messageHandler.sendEmptyMessage(12);
        messageHandler.sendEmptyMessageDelayed(11, 3000L);
    }


    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        resumed = true;
        // fragmentManager stays null when onCreate handed over to the wizard, so nothing else runs
        // in that case.
        if (fragmentManager == null) return;
        // The active city may have changed elsewhere (city list, wizard, widget).
        prayerTimes = ((EzanVaktiApplication) getApplication()).getPrayerTimes();
        // Runs on every resume; the method itself limits how often each prompt can appear.
        checkStartupPermissions();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The startup request (code 1) decides whether alarms can be set: they are armed again.
        if (requestCode == 1) {
            attachActivity(this);
        }
        // Every permission result, code 1 included, is also passed on to the current fragment.
        if (currentFragment != null && currentFragment.isAdded()) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads, and the new intent's link is opened
        // the same way as on create.
        setIntent(intent);
        handleLinkIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        // The application's host is cleared only if it still points at this instance, so a newer
        // instance that already replaced it keeps its entry.
        if (((EzanVaktiApplication) getApplication()).appSettings == this) {
            ((EzanVaktiApplication) getApplication()).appSettings = null;
        }
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    /**
     * Request code passed to the in-app update flow; no code in this class changes it from 0.
     */
    public int requestCode = 0;
    /**
     * True when the current configuration is in night mode. It is set in onCreate,
     * onConfigurationChanged and showBack.
     */
    public boolean nightMode = false;
    /**
     * Becomes true in onResume; no code in this class sets it back.
     */
    public boolean resumed = false;


    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Location callbacks stop while paused; onStart starts them again.
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    /**
     * A fix far from the active city offers to switch; this needs a location permission.
     */
    @Override
    public void onStart() {
        super.onStart();
        // prayerTimes is null when onCreate handed over to the wizard.
        if (prayerTimes == null) return;
        try {
            // Either the fine or the coarse location permission is enough. Without both, no
            // location is asked for, so no city dialog can come from here.
            if (PermissionChecker.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    || PermissionChecker.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean animating = false;
    public boolean supportChecked = false;
    /**
     * Value handed to the task that startTask builds; it is set just before the task runs.
     */
    public String taskArgument;

    public final void setTaskArgument(String value) {
        this.taskArgument = value;
    }

    /**
     * Reads the saved cities again, e.g. after one was added.
     */
    public final void reloadCities() {
        this.prayerTimes = new PrayerTimes(this);
    }

    // Static entry points used by MessageHandler and the Play bridges.

    public static FirebaseRemoteConfig getRemoteConfig(HolderActivity activity) {
        return activity.remoteConfig;
    }

    public static void setRemoteConfig(HolderActivity activity, FirebaseRemoteConfig config) {
        activity.remoteConfig = config;
    }

    public static void prepareData(HolderActivity activity) {
        activity.checkDatabases();
    }

    public static void scheduleAlarms(HolderActivity activity) {
        activity.attachActivity(activity);
    }

    /** The daily in-app message, while the start's own prompts are held back. */
    public static void showIntro(HolderActivity activity) {
        activity.showNotificationSnackbar();
    }

    /** Ends the start: from now on the startup checks may show the notification prompt. */
    public static void hideIntro(HolderActivity activity) {
        activity.forceShow = false;
    }

    public static void refreshFragment(HolderActivity activity) {
        activity.refreshView();
    }

    public static void applyCity(HolderActivity activity, CityPair cityPair) {
        activity.showCityDialog(cityPair);
    }

    /**
     * Follows the same path as a finished city download: the times, widgets and alarms are
     * reloaded.
     */
    public static void restartUi(HolderActivity activity) {
        activity.applyCityChange();
    }

    /**
     * The result object is not read; only the home prayer screen is refreshed.
     */
    public static void applyResult(HolderActivity activity, Object result) {
        activity.refreshView();
    }

    /** The update dialog's positive button starts the update; any button closes it. */
    public static void onUpdateDialogClick(HolderActivity activity, AppUpdateInfo info, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            startUpdateFlow(activity, info, activity.requestCode, activity);
        }
        dialog.dismiss();
    }

    /**
     * Starts an immediate-type update with a manager created for this call. A null info returns
     * early, and errors from the flow are only printed.
     */
    public static void startUpdateFlow(HolderActivity activity, AppUpdateInfo info, int requestCode, Activity host) {
        if (info == null) return;
        try {
            AppUpdateManagerFactory.create(activity).startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, host, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleReviewResult(HolderActivity activity, ReviewManager manager, Task task) {
        // The review flow is launched only when a manager exists and the request task succeeded,
        // because only then does getResult hold the ReviewInfo that launchReviewFlow needs.
        if (manager != null && task.isSuccessful()) {
            manager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
        }
    }

    public static void handleBillingResult(BillingResult result) {
    }

    /** A completed purchase is only acknowledged with message 1; nothing here grants Plus. */
    public static void handlePurchasesUpdated(HolderActivity activity, BillingResult result, List purchases) {
        // Response code 0 is the billing library's OK code. A null or empty purchase list sends
        // nothing.
        if (result != null && result.getResponseCode() == 0 && purchases != null && !purchases.isEmpty()) {
            activity.messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Result of one nearby-city lookup. primary is the city closest to the fix. secondary is
     * either the same object or the result of a second lookup limited to the active city's method
     * display id. showCityDialog and the confirm methods choose between the two.
     */
    public static class CityPair {

        public AlarmConfig primary;
        public AlarmConfig secondary;
    }


    /**
     * Counts startup permission requests. After the first one, checkStartupPermissions asks no
     * more for the lifetime of this instance.
     */
    public int permissionRequests = 0;

    public void setRefreshCallback(AdapterRefreshCallback callback) {
        this.refreshCallback = callback;
    }


    /**
     * Spinner adapter for the calculation-method choices in the city dialog. Each row shows a
     * method name, in bold with a check mark when its id matches method.displayId. The first row
     * adds a second line with the city's place names.
     */
    public class CityAdapter extends ArrayAdapter<CityEntry> {

        public LayoutInflater inflater;
        public AlarmConfig city;
        public CalcMethod method;

        public CityAdapter(Activity context, int resource, int textViewResourceId, List<CityEntry> objects, AlarmConfig city, CalcMethod method) {
            super(context, resource, textViewResourceId, objects);
            this.inflater = context.getLayoutInflater();
            this.city = city;
            this.method = method;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return this.bindView(convertView, position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return this.bindView(convertView, position);
        }

        /**
         * Reuses convertView when one is given. A new row is inflated from spinner_item_method
         * with a minimum height of 40 times the display density, and the density is truncated to
         * an int first: a density of 2.75 gives 2 * 40 = 80 pixels.
         */
        public final View bindView(View convertView, int position) {
            CityEntry item = this.getItem(position);
            String description = item.name;
            View view = convertView;
            if (view == null) {
                inflater = (LayoutInflater) this.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                view = this.inflater.inflate(R.layout.spinner_item_method, null, false);
                view.setMinimumHeight(((int) HolderActivity.this.getResources().getDisplayMetrics().density) * 40);
            }

            ImageView checkImage = (ImageView) view.findViewById(R.id.icon_check);
            TextView textTV1 = (TextView) view.findViewById(android.R.id.text1);
            textTV1.setTextColor(HolderActivity.this.getResources().getColor(R.color.colorTextStrong));
            TextView textTV2 = (TextView) view.findViewById(android.R.id.text2);
            textTV2.setTextColor(HolderActivity.this.getResources().getColor(R.color.colorText));
            // The selection is compared by id against the shared method object.
            // CitySpinnerListener changes that object and then calls notifyDataSetChanged to
            // redraw the rows.
            if (this.method.displayId == this.getItem(position).id) {
                textTV1.setTypeface(textTV1.getTypeface(), Typeface.BOLD);
                checkImage.setVisibility(View.VISIBLE);

            } else {
                textTV1.setTypeface(textTV1.getTypeface(), Typeface.NORMAL);
                checkImage.setVisibility(View.GONE);
            }
            textTV1.setText(description);
            // The second line joins description, code and launcher with commas, skipping code or
            // launcher when it is null or the text "Null", then adds the name. For example,
            // description A, a null code, launcher C and name D give "A, C, D".
            if (position == 0 && this.city != null) {
                StringBuilder secondLine = new StringBuilder();
                secondLine.append(this.city.description);
                if (this.city.code != null && !this.city.code.equalsIgnoreCase("Null")) {
                    secondLine.append(", ");
                    secondLine.append(this.city.code);
                }
                if (this.city.launcher != null && !this.city.launcher.equalsIgnoreCase("Null")) {
                    secondLine.append(", ");
                    secondLine.append(this.city.launcher);
                }
                secondLine.append(", ");
                secondLine.append(this.city.name);
                textTV2.setText(secondLine);
                textTV2.setAllCaps(false);
                textTV2.setVisibility(View.VISIBLE);
                textTV1.setMinimumHeight(0);
            } else {
                // Rows after the first hide the second line and center the name vertically.
                textTV2.setVisibility(View.GONE);
                textTV1.setGravity(Gravity.CENTER_VERTICAL);
            }

            return view;
        }
    }


    /**
     * Dispatches a tapped menu item by its index fields. firstIndex 53 calls the current fragment.
     * secondIndex -2 replaces this activity with the item's activity. Otherwise, firstIndex 998
     * does nothing, secondIndex 2 starts the item's activity, and a positive firstIndex with
     * secondIndex 0 or more opens getFragment(firstIndex) under screen id secondIndex. Index 0
     * switches a feature stored under "namazdayim", and 45 clears or sets a custom-day target.
     */
    @Override
    public void applyState(final ReminderConfig item, final ItemListAdapter adapter) {
        if (item.firstIndex == 53) {
            currentFragment.launchWastickerApp();
        } else if (item.secondIndex == -2) {
            try {
                Intent intent = new Intent(this, item.typeClass);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                // If the target activity cannot be started, TemaDegisimActivity opens instead;
                // either way this activity finishes.
                startActivity(new Intent(this, TemaDegisimActivity.class));
                finish();
            }
        } else if (item.firstIndex != 998) {
            if (item.secondIndex == 2) {
                startActivity(new Intent(this, item.typeClass));
            } else if (item.firstIndex > 0 && item.secondIndex > -1) {
                try {
                    // Errors here are swallowed, and showFragment also catches its own errors.
                    showFragment(getFragment(item.firstIndex), item.secondIndex, item.fifthIndex);
                } catch (Exception e) {
                }
            } else if (item.firstIndex > 0 && item.secondIndex == -1 && item.firstIndex != 45) {
                if (item.firstIndex == 30) {
                    // For item 30, the fragment's prayer dialog is used only when its flag is set,
                    // its saved prayer differs from the selected one and an adapter exists;
                    // otherwise VaktindeKilActivity opens.
                    if (currentFragment.isFlagged && currentFragment.savedPrayerIndex != currentFragment.selectedPrayer && adapter != null) {
                        currentFragment.showPrayerDialog(adapter);
                    } else {
                        startActivity(new Intent(this, VaktindeKilActivity.class));
                    }
                } else if (item.firstIndex == 29) {
                    currentFragment.showLinksDialog();
                } else if (item.firstIndex == 50) {
                    currentFragment.openAgendaApp();
                } else {
                    Intent intent = new Intent(this, item.typeClass);
                    // Item 26 passes -1 as the id extra to its activity.
                    if(item.firstIndex == 26){
                        intent.putExtra("id",-1);
                    }
                    startActivity(intent);
                }
            } else if (item.firstIndex == 0) {
                // When the feature is on, it is switched off: a broadcast with an explicit
                // component goes to another package's receiver, the flag is stored as false and
                // the adapter redraws. When it is off, the fragment's dialog is shown instead.
                if (currentFragment.isInitialized && adapter != null) {
                    Intent closeIntent = new Intent("com.draverio.namazdayim.Kapat");
                    closeIntent.setComponent(new ComponentName("com.draverio.namazdayim", "com.draverio.namazdayim.EzanVaktiBootupReceiver"));
                    sendBroadcast(closeIntent);
                    currentFragment.isInitialized = false;
                    StringHelper.putBooleanApply(prefs, "namazdayim", false);
                    adapter.highlightZero = currentFragment.isInitialized;
                    adapter.notifyDataSetChanged();
                } else {
                    currentFragment.showNamazdayimDialog();
                }
            } else if (item.firstIndex == 45) {
                // A target still in the future counts as set, so it is cleared in memory, in the
                // adapter and in the preferences, kurulansonsaat is reset to 0 and the alarms are
                // rebuilt. A past or zero target opens the dialog instead.
                if (currentFragment.customDayTargetMillis > Calendar.getInstance().getTimeInMillis() && adapter != null) {
                    prefs.edit().putLong("ozelgunhedef", 0L).apply();
                    currentFragment.customDayTargetMillis = 0L;
                    adapter.notifyUntil = 0L;
                    adapter.notifyDataSetChanged();
                    prefs.edit().putLong("kurulansonsaat", 0L).apply();
                    attachActivity(this);
                } else currentFragment.showCustomDaysDialog(adapter);
            }
        }
    }

    /**
     * Only hides the bottom menu, and only in layout modes above 1; showBack pops the back stack
     * itself.
     */
    @Override
    public void clearBackStack() {
        if (this.mode > 1)
            menuBar.setVisibility(View.GONE);
    }

    @Override
    public void popFragment() {
    }

    @Override
    public void showHome() {
    }

    /**
     * Puts the fragment in the container under the tag "id-ClassName" and keeps fragmentStack,
     * currentFragment and the menu highlight in step. Id 0 is home: if a home fragment of the same
     * class is already tagged, that instance is reused and the stack is popped back to it;
     * otherwise a new one replaces the container. The commit falls back to commitAllowingStateLoss
     * once state is saved or if commit throws, so calls made after onSaveInstanceState still go
     * through.
     */
    @Override
    public void showFragment(Fragment fragment, int fragmentId, int code) {
        this.currentTarget = fragmentId;
        try {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();

            // Yönlendirme ayarları
            if (this.currentTarget != 31 && this.currentTarget != 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            updateAssistantFab(this.currentTarget);

            if (fragmentId == 0 &&
                    this.fragmentManager.findFragmentByTag(fragmentId + "-" + fragment.getClass().getName()) != null) {
                fragment = this.fragmentManager.findFragmentByTag(fragmentId + "-" + fragment.getClass().getName());
                this.fragmentManager.popBackStack(fragmentId + "-" + fragment.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE
                );
            } else {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                transaction.replace(R.id.replace, fragment, fragmentId + "-" + fragment.getClass().getName());
            }
            try {
                if (this.fragmentManager.isStateSaved()) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            } catch (IllegalStateException e) {
                transaction.commitAllowingStateLoss();
            }
            // For home, every entry counted before the loop is popped and the mirror list starts
            // over, so afterwards it holds only the home fragment.
            if (fragmentId == 0) {
                int backStackCount = this.fragmentManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    this.fragmentManager.popBackStack();
                }
                this.fragmentStack = new ArrayList<>();
            } else {
                transaction.addToBackStack(fragmentId + "-" + fragment.getClass().getName());
            }
            // The casts require every shown fragment to extend PrayerBaseFragment. If one does
            // not, the cast throws after the commit, and the catch leaves currentFragment on the
            // previous screen.
            this.fragmentStack.add((PrayerBaseFragment) fragment);
            this.currentFragment = (PrayerBaseFragment) fragment;
            this.lastFragmentId = fragmentId;
            highlightMenuItems(fragmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the assistant button and makes it unclickable on any screen id above 0. On home it is
     * shown unless embedded is set or the show_asistant preference is off, and message 30 is
     * queued 2.5 s later. When the preference is off, the button keeps whatever state it had
     * before.
     */
    public final void updateAssistantFab(int fragmentId) {
        if (fragmentId > 0) {
            assistantFab.hide();
            assistantFab.setClickable(false);
            return;
        }
        if (!embedded && prefs.getBoolean("show_asistant", true)) {
            assistantFab.show();
            assistantFab.setClickable(true);
            assistantFab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.colorSelectionBar)));
            messageHandler.sendEmptyMessageDelayed(30, 2500L);
        }
    }

    /**
     * In mode 2 the overlay view with id alpha is tinted black and given an alpha of 0.08 per
     * screen id; for example, id 5 gives 0.4 and id 0 makes it fully transparent. In other modes
     * the view is hidden.
     */
    @Override
    public void selectTab(int fragmentId) {
        try {
            TextView textView = (TextView) findViewById(R.id.alpha);
            if (this.mode == 2) {
                textView.setBackgroundColor(Color.BLACK);
                if (fragmentId == 0)
                    textView.setAlpha(0.0f);
                else
                    textView.setAlpha((float) fragmentId * 0.08f);
            } else {
                textView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds a home fragment by the bare tag "0". If one is there, its gray-theme flag is reloaded
     * from v2isgray and its onResume runs again. A failed cast or lookup is printed and ignored.
     */
    @Override
    public void refreshView() {
        try {

            PrayerTimesFragment fragment = (PrayerTimesFragment) fragmentManager.findFragmentByTag("0");
            if (fragment != null) {
                fragment.isGrayTheme = fragment.prefs2.getBoolean("v2isgray", false);
                fragment.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works only in layout mode 1; the parameter is a screen id and shadows the field, which the
     * first check reads through this. An entry gets the ripple background when the id belongs to
     * it: 0 menuitem2, 1 or 2 menuitem5, 3 to 8 menuitem8, 9 menuitem1, 16 menuitem9, 13
     * menuitem7. menuitem10 gets the ripple on every call. For example, id 7 highlights menuitem8
     * and clears the other five.
     */
    public final void highlightMenuItems(int mode) {
        if(this.mode != 1) return;
        LinearLayout menu = menuBar.findViewById(R.id.menuitem2);
        if (mode == MENU_HOME)
            menu.setBackgroundResource(R.drawable.ripple);
        else
            menu.setBackgroundResource(0);
        menu = menuBar.findViewById(R.id.menuitem5);
        if (mode == MENU_QIBLA || mode == 2)
            menu.setBackgroundResource(R.drawable.ripple);
        else
            menu.setBackgroundResource(0);
        menu = menuBar.findViewById(R.id.menuitem8);
        if (mode == MENU_OPTIONS || mode == MENU_EZAN || mode == MENU_KERAHAT || mode == 6 || mode == MENU_TASBIH || mode == MENU_QURAN) {
            menu.setBackgroundResource(R.drawable.ripple);
        } else
            menu.setBackgroundResource(0);
        menu = menuBar.findViewById(R.id.menuitem1);
        if (mode == MENU_KHATM)
            menu.setBackgroundResource(R.drawable.ripple);
        else
            menu.setBackgroundResource(0);
        menu = menuBar.findViewById(R.id.menuitem9);
        if (mode == 16)
            menu.setBackgroundResource(R.drawable.ripple);
        else
            menu.setBackgroundResource(0);
        menu = menuBar.findViewById(R.id.menuitem7);
        if (mode == 13)
            menu.setBackgroundResource(R.drawable.ripple);
        else
            menu.setBackgroundResource(0);
        menu = menuBar.findViewById(R.id.menuitem10);
        menu.setBackgroundResource(R.drawable.ripple);
    }

    /**
     * Marks the tapped entry at once, then opens its screen with an id that matches
     * highlightMenuItems. The highlightMenuItems call inside showFragment then sets the final
     * state of every entry. menuitem2 goes home through id 0, which clears the stack.
     */
    public void menuClick(View v) {
        if (v != null) {
            v.setBackgroundResource(R.drawable.ripple);
            if (v.getId() == R.id.menuitem5) {
                showFragment(new QiblaFragment(), 1, Color.BLACK);
            } else if (v.getId() == R.id.menuitem1) {
                showFragment(new KhatmFragment(), 9, Color.parseColor("#5F81F2"));
            } else if (v.getId() == R.id.menuitem8) {
                showFragment(new EzanSettingsActivity(), 3, Color.parseColor("#3265CC"));
            } else if(v.getId() == R.id.menuitem9) {
                showFragment(new SocialFragment(), 16, 0);
            } else if(v.getId() == R.id.menuitem7) {
                showFragment(new MissedPrayersFragment(), 13, 0);
            }else if (v.getId() == R.id.menuitem2) {
                showFragment(new PrayerTimesFragment2(), 0, 0);
            } else if (v.getId()==R.id.menuitem10) {
                showFragment(new MenuFragment(), 10, Color.parseColor("#5F81F2"));
            }
        }

    }

    /**
     * Recomputes the alarms through AlarmScheduler.updateAlarms with false as its second argument.
     * Any exception is dropped, so callers cannot tell whether scheduling failed.
     */
    @Override
    public void attachActivity(Activity activity) {
        try {
            (new AlarmScheduler()).updateAlarms(activity, false);
        } catch (Exception ignored) {

        }
    }


    /**
     * Asks for one fresh fix at balanced power, and the result goes to onLocationFix. It needs
     * locationHelper, which only startLocationUpdates creates.
     */
    public final void requestLocation() {
        locationHelper.requestCurrentLocation(this::onLocationFix, LocationPriority.PRIORITY_BALANCED_POWER_ACCURACY, 500L);
    }

    /**
     * Compares the fix with the active city's coordinates; distanceTo works in meters. Under 20000
     * m nothing happens; otherwise the nearby-city lookup runs on a background thread. For
     * example, a fix 35 km away starts the lookup.
     */
    public final void updateCityIfMoved(Location location) {
        Location cityLocation = new Location("passive");
        cityLocation.setLatitude(prayerTimes.city.latitude);
        cityLocation.setLongitude(prayerTimes.city.longitude);
        if(location.distanceTo(cityLocation)<20000.0F) return;

        CompletableFuture.runAsync(()->resolveNearbyCity(location));
    }

    /**
     * Shared tail of the city switches in this class. It clears the ignored city, gives the
     * application a PrayerTimes built from the new preferences, resets kurulansonsaat to 0, asks
     * the widgets to update, reschedules the alarms and finally calls the refresh callback. This
     * activity's own prayerTimes field is left as it is until onResume reads the application's
     * copy.
     */
    public final void applyCityChange() {
        // The reset lets a city the user declined be offered again after a switch.
        prefs.edit().putInt("ignoredcityid", 0).apply();
        ((EzanVaktiApplication) this.getApplication()).setPrayerTimes(new PrayerTimes(this));
        this.prefs.edit().putLong("kurulansonsaat", 0L).apply();
        try {

            ((EzanVaktiApplication) this.getApplicationContext()).widgetUpdater.update();
        } catch (Exception ignored) {

        }
        this.attachActivity(this);
        if (this.refreshCallback != null) {
            this.refreshCallback.onRefresh();
        }
    }

    /**
     * Used when the detected city is already saved: it makes that slot active by index and applies
     * the change before closing the dialog.
     */
    public final void selectCity(int cityIndex, Dialog dialog, View view) {
        prefs.edit().putInt("aktifsehir", cityIndex).apply();
        this.applyCityChange();
        dialog.dismiss();
    }

    /**
     * Returns at once when cityIndex is below 1. Otherwise a new helper replaces any earlier one,
     * and the last known location goes to onLocationResult.
     */
    public final void startLocationUpdates() {
        if (this.prayerTimes.cityIndex < 1) {
            return;
        }

        locationHelper = new LocationHelper(this);
        locationHelper.getLastLocation(this::onLocationResult);
    }


    /**
     * Works through the startup checks in order: a runtime request for notification and alarm
     * permissions, a battery-optimisation dialog, a sound-channel setup after an app update, a
     * vendor warning, a notification-settings prompt, a promo card, and finally a jump to the
     * exact-alarm settings. It returns as soon as it shows one of its dialogs, so the later checks
     * wait for a later resume.
     */
    public final void checkStartupPermissions() {
        ArrayList<String> denied = new ArrayList<>();
        try {
            // Notification permission exists as a runtime permission only from API 33 (TIRAMISU).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                denied.add("android.permission.POST_NOTIFICATIONS");
            }

            // Above API 30, both alarm permissions are requested together when either one is
            // missing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (PermissionChecker.checkSelfPermission(this, "com.android.alarm.permission.SET_ALARM") != PackageManager.PERMISSION_GRANTED
                        ||
                        PermissionChecker.checkSelfPermission(this, "android.permission.SCHEDULE_EXACT_ALARM") != PackageManager.PERMISSION_GRANTED) {

                    denied.add("com.android.alarm.permission.SET_ALARM");
                    denied.add("android.permission.SCHEDULE_EXACT_ALARM");
                }

            } else if (PermissionChecker.checkSelfPermission(this, "com.android.alarm.permission.SET_ALARM") !=
                    PackageManager.PERMISSION_GRANTED) {

                denied.add("com.android.alarm.permission.SET_ALARM");
            }

            if (denied.size() > 0) {
                // permissionRequests limits this to one request per activity instance, so a denial
                // does not bring the prompt back on every resume.
                if (this.permissionRequests == 0) {
                    this.permissionRequests++;
                    PermissionRequester.requestPermissions(this, denied.toArray(new String[denied.size()]), 1);
                }
            }
        } catch (Exception ignored) {

        }

        batteryPromptShown = prefs.getBoolean("bataryagordu2", false);
        long lastPrompt = prefs.getLong("sonbataryazamani", 0L);
        int apiLevel = Build.VERSION.SDK_INT;


        // The dialog needs the flag unset and more than 172800000 ms (48 h) since
        // sonbataryazamani; a missing value reads as 0 and lets a first run through. Both values
        // are written before the dialog is built, so it is not offered again even if showing it
        // fails.
        if (!batteryPromptShown && new Date().getTime() - lastPrompt > 172800000L) {

            StringHelper.putBooleanApply(this.prefs, "bataryagordu2", true);
            this.prefs.edit().putLong("sonbataryazamani", new Date().getTime()).apply();
            String pkg = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // Nothing is shown when the app is already exempt, and the method then goes on to the
            // later checks.
            if (pm != null && !pm.isIgnoringBatteryOptimizations(pkg)) {

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder
                        .setMessage(this.getString(R.string.battery_optimizastion_warn))
                        .setCancelable(false)
                        .setTitle(this.getString(R.string.info))
                        .setPositiveButton(this.getString(R.string.ok), this::onBatteryDialogOk);

                AlertDialog dialog = dialogBuilder.create();
                dialog.setTitle(this.getString(R.string.info));
                if (!isFinishing()) {
                    dialog.show();
                }
                return;
            }
        }

        // sonwnversion holds the last version code seen. A change, including a first run where the
        // stored value is 0, stores the new code and, above API 25, runs SoundSetupTask on a new
        // thread.
        int appVersionCode = this.prefs.getInt("sonwnversion", 0);
        try {
            PackageInfo packageInfo;
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            int currentVersionCode = packageInfo.versionCode;
            if (appVersionCode != currentVersionCode) {

                this.prefs.edit().putInt("sonwnversion", currentVersionCode).apply();
                if (apiLevel > Build.VERSION_CODES.N_MR1) {
                    AlertChannelManager channelManager = new AlertChannelManager(this, this.prefs);
                    new Thread(new SoundSetupTask(channelManager)).start();
                }
            }
        } catch (Exception ignored) {
        }

        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection. A
            // non-empty vendor version property shows the warning until its negative button stores
            // ismiui. Reflection errors are printed, and the checks go on.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");

            Method get = systemProperties.getMethod("get", String.class);
            String miuiVersion = (String) get.invoke(systemProperties, "ro.miui.ui.version.code");
            boolean miuiChecked = this.prefs.getBoolean("ismiui", false);
            if (!TextUtils.isEmpty(miuiVersion) && !miuiChecked) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                AlertDialog dialog = dialogBuilder
                        .setMessage(languageId == 1 ? "MIUI kullandığınız için uyarılarınız çalışmayabilir. Lütfen açılacak ekrandan tüm izinleri verdiğinize emin olun." : "It seems you are using MIUI. Your alerts may not work. Please allow all permissions releate MIUI.")
                        .setCancelable(false)
                        .setPositiveButton(languageId == 1 ? "İzin Ekranını Aç" : "Open Permissions screen", this::openMiuiPermissions)
                        .setNegativeButton(languageId == 1 ? "İzinleri verdim artık bana gösterme" : "I have already gave permissions. Don't show me anymore.", this::dismissMiuiWarning).create();

                try {
                    dialog.show();
                } catch (Exception ignored) {
                }

                return;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Check notification permission
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
                prefs.getBoolean("notifpermission", true) &&
                !paused && !forceShow) {
            // Shown only when notifications are off, the user has not declined before
            // (notifpermission), the activity is not paused and hideIntro has run.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            AlertDialog dialog = dialogBuilder
                    .setMessage("Your notifications setting is disabled for this application. You need to enable this settings for alarms working well. Do you want to edit this settings?")
                    .setCancelable(false)
                    .setPositiveButton(this.getString(R.string.yes), this::openNotificationSettings)
                    .setNegativeButton(this.getString(R.string.no), this::onNotificationDenied).create();

            dialog.setTitle(this.getString(R.string.notification_warn_title));
            try {
                dialog.show();
            } catch (Exception ignored) {
            }
            return;
        }

        // --- Supporting app promo card ---

        final CardView promoCard = findViewById(R.id.playcard);
        // The card shows in one of two cases: when support.html exists in app storage with no
        // opt-out under supportGosterme, or otherwise on devices whose manufacturer string matches
        // one maker, with no opt-out under supportGostermes. The first card hides itself after 4 s
        // and the second after 6 s.
        File supportPath = new File(this.getFilesDir() + "/support.html");
        if (supportPath.exists() && !this.prefs.getBoolean("supportGosterme", false) && !paused) {
            try {
                promoCard.findViewById(R.id.cardcancel)
                        .setOnClickListener(v -> openSupportHtml(supportPath, promoCard, v));
                promoCard.findViewById(R.id.cancel)
                        .setOnClickListener(v -> hideSupportCard(promoCard, v));
                ((TextView) promoCard.findViewById(R.id.supportinfo))
                        .setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Roboto.ttf"));
                promoCard.setVisibility(View.VISIBLE);
                promoCard.postDelayed(() -> {
                    try {
                        promoCard.setVisibility(View.GONE);
                    } catch (Exception exception) {
                    }
                }, 4000L);
            } catch (Exception ignored) {
            }
        } else if (!this.prefs.getBoolean("supportGostermes", false) && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            try {
                promoCard.findViewById(R.id.cardcancel)
                        .setOnClickListener(v -> openBatterySettings(promoCard, v));
                promoCard.findViewById(R.id.cancel)
                        .setOnClickListener(v -> hideSamsungCard(promoCard, v));
                ((TextView) promoCard.findViewById(R.id.supportinfo))
                        .setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Roboto.ttf"));
                ((TextView) promoCard.findViewById(R.id.supportinfo)).setText(
                        this.appLanguage == 1
                                ? "Cihaz batarya kısıtlarını kontrol edin. Uygulamayı uyku moduna alınmayacak uygulamalar listesine ekleyin"
                                : "Check your device batter limitations. Please add App to Apps that wont be sleep list");

                promoCard.setVisibility(View.VISIBLE);
                promoCard.postDelayed(() -> {
                    try {
                        promoCard.setVisibility(View.GONE);
                    } catch (Exception exception) {
                    }
                }, 6000L);
            } catch (Exception ignored) {
            }
        }
        try {
            // From API 31 (S) exact alarms can be denied, and in that case the settings screen
            // opens with no dialog each time this point is reached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                if (!alarmManager.canScheduleExactAlarms()) {
                    startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a toast naming the app and stores notifpermission as false, so the settings prompt is
     * not offered again.
     */
    public final void onNotificationDenied(DialogInterface dialog, int which) {
        try {
            Toast.makeText(this, "Please Allow notifications for " + getString(R.string.uygulama_adi), Toast.LENGTH_LONG).show();
            this.prefs.edit().putBoolean("notifpermission", false).apply();
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Before API 26 the settings screen reads the package and uid extras by these names; from API
     * 26 the platform's EXTRA_APP_PACKAGE key is used. If no settings screen exists, a toast is
     * shown.
     */
    public final void openNotificationSettings(DialogInterface dialog, int which) {
        Intent i = new Intent();
        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            i.putExtra("app_package", getPackageName());
            i.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            i.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        }
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Settings activity not found on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores ismiui so the vendor warning does not come back.
     */
    public final void dismissMiuiWarning(DialogInterface dialog, int which) {
        try {
            prefs.edit().putBoolean("ismiui", true).apply();
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the vendor permission editor for this package. If no activity handles that action, a
     * toast appears and the dialog stays open.
     */
    public final void openMiuiPermissions(DialogInterface dialog, int which) {
        try {
            Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
            i.putExtra("extra_pkgname", getPackageName());
            startActivity(i);
            dialog.dismiss();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Activity not found!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * A null fix is ignored and the helper keeps running; a real fix is checked against the city,
     * and then updates stop.
     */
    public final void onLocationFix(Location location) {
        if (location != null) {
            updateCityIfMoved(location);
            locationHelper.stop();
        }
    }

    /**
     * Runs on a background thread. It finds the city nearest the fix and, if that city's offset
     * value differs from the active city's and was not declined before (ignoredcityid), posts a
     * CityPair as message 22. When the active city has a value for its method display id but the
     * found city has 0, a second lookup restricted to that display id becomes secondary; otherwise
     * secondary is the found city itself.
     */
    public final void resolveNearbyCity(Location location) {
        CityLookup lookup = new CityLookup(this, appLanguage);
        AlarmConfig primary = lookup.findCity(location.getLatitude(), location.getLongitude(), null);
        int ignoredId = prefs.getInt("ignoredcityid", 0);
        if(primary != null) {
            if (primary.offset != prayerTimes.city.offset) {
                if (ignoredId != primary.offset) {
                    AlarmConfig secondary;
                    if (prayerTimes.city.getValueFor(prayerTimes.city.adConfig.displayId) > 0 && primary.getValueFor(prayerTimes.city.adConfig.displayId) == 0) {
                        secondary = lookup.findCity(location.getLatitude(), location.getLongitude(), prayerTimes.city.adConfig.displayId);
                    } else secondary = primary;
                    CityPair pair = new CityPair();
                    pair.primary = primary;
                    pair.secondary = secondary;
                    // A dialog must be shown on the main thread, so the pair travels through the
                    // handler instead of calling showCityDialog here.
                    Message msg = new Message();
                    msg.what = CITY_DIALOG_MESSAGE;
                    msg.obj = pair;
                    messageHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Uses the last known fix if it is at most an hour old; a missing or older fix triggers a
     * fresh request. For example, a fix taken 90 minutes ago fails the 3600000 ms check, so
     * requestLocation runs.
     */
    public final void onLocationResult(Location location) {
        if (location == null) {
            requestLocation();
        } else {
            // Son konum bir saatten eskiyse yeni konum iste
            if (PrefStore.now() - location.getTime() > 60 * 60 * 1000) {
                requestLocation();
            } else {
                updateCityIfMoved(location);
            }
        }
    }


    /**
     * For city slots 1 and 2, looks up the stored coordinates again and rewrites the names, admin
     * areas, did, atype and cid, then removes the legacy key. A slot whose lookup returns null
     * keeps its legacy key, so onCreate tries it again on a later start. The method ends by
     * sending message 14 whether or not anything changed.
     */
    public final void migrateLegacyCities() {
        CityLookup cityLookup = new CityLookup(this, appLanguage);
        SharedPreferences legacyPrefs = getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = legacyPrefs.edit();

        if (legacyPrefs.contains("sehir1sehiradi")) {
            double lat = legacyPrefs.getFloat("sehir1lat", 0.0f);
            double lon = legacyPrefs.getFloat("sehir1lon", 0.0f);
            int methodId = legacyPrefs.getInt("sehir1methoddisplayid", -1);
            // Only a stored method display id of 0 is passed to the lookup; any other value,
            // including -1 for a missing key, searches without a method.
            AlarmConfig config = cityLookup.findCity(lat, lon, methodId == 0 ? Integer.valueOf(methodId) : null);
            if (config != null) {
                editor.putString("sehir1ulkeadi", config.description);
                editor.putString("sehir1sehiradi", config.name);
                if (config.code != null) {
                    editor.putString("sehir1admin", config.code);
                }
                if (config.launcher != null) {
                    editor.putString("sehir1subadmin", config.launcher);
                }
                // If getValueFor throws, did and atype are skipped while the other keys are still
                // written.
                try {
                    editor.putInt("sehir1did", config.getValueFor(methodId));
                    editor.putInt("sehir1atype", methodId);
                } catch (Exception ignored) {
                }
                editor.putInt("sehir1cid", config.offset);
                editor.remove("sehir1sehirid");
                editor.apply();
            }
        }

        if (legacyPrefs.contains("sehir2sehiradi")) {
            double lat = legacyPrefs.getFloat("sehir2lat", 0.0f);
            double lon = legacyPrefs.getFloat("sehir2lon", 0.0f);
            int methodId = legacyPrefs.getInt("sehir2methoddisplayid", -1);
            AlarmConfig config = cityLookup.findCity(lat, lon, methodId == 0 ? Integer.valueOf(methodId) : null);
            if (config != null) {
                editor.putString("sehir2ulkeadi", config.description);
                editor.putString("sehir2sehiradi", config.name);
                if (config.code != null) {
                    editor.putString("sehir2admin", config.code);
                }
                if (config.launcher != null) {
                    editor.putString("sehir2subadmin", config.launcher);
                }
                try {
                    editor.putInt("sehir2did", config.getValueFor(methodId));
                    editor.putInt("sehir2atype", methodId);
                } catch (Exception ignored) {
                }
                editor.putInt("sehir2cid", config.offset);
                editor.remove("sehir2sehirid");
                editor.apply();
            }
        }
        this.messageHandler.sendEmptyMessage(14);
    }


    /**
     * Appends secondary as a new saved city at index cities.size(), and also stores its country
     * code and coordinates under the sehir0 keys. It then makes the new city active, reloads the
     * cities and downloads its times.
     */
    public final void addSecondaryCity(CityPair cityNode) {
        // The index equals the current count, so with cities 0 to 2 saved the new city goes into
        // slot 3.
        int insertIndex = this.prayerTimes.cities.size();
        SharedPreferences.Editor editor = getSharedPreferences("SEHIRLER", MODE_PRIVATE).edit();
        editor.putString("sehir0countrycode", cityNode.secondary.label);
        editor.putFloat("sehir0lat", (float) cityNode.secondary.latitude);
        editor.putFloat("sehir0lon", (float) cityNode.secondary.longitude);
        editor.putString("sehir" + insertIndex + "ulkeadi", cityNode.secondary.description);
        editor.putString("sehir" + insertIndex + "sehiradi", cityNode.secondary.name);
        if (cityNode.secondary.code != null)
            editor.putString(PrefStore.key("sehir", insertIndex, "admin"), cityNode.secondary.code);
        if (cityNode.secondary.launcher != null)
            editor.putString(PrefStore.key("sehir", insertIndex, "subadmin"), cityNode.secondary.launcher);
        editor.putFloat(PrefStore.key("sehir", insertIndex, "lat"), (float) cityNode.secondary.latitude);
        editor.putFloat("sehir" + insertIndex + "lon", (float) cityNode.secondary.longitude);
        editor.putString("sehir" + insertIndex + "countrycode", cityNode.secondary.label);
        // did and atype come from the secondary's own method display id; the primary's spinner
        // choice is not used on this path.
        editor.putInt("sehir" + insertIndex + "did", cityNode.secondary.getValueFor(cityNode.secondary.adConfig.displayId));
        editor.putInt(StringHelper.appendKey(new StringBuilder("sehir"), insertIndex, "atype"), cityNode.secondary.adConfig.displayId);
        editor.putInt("sehir" + insertIndex + "cid", cityNode.secondary.offset);

        editor.apply();
        prefs.edit().putInt("aktifsehir", insertIndex).apply();
        this.reloadCities();


        // The download result does not change what happens next: both callbacks run
        // applyCityChange on the main thread through the handler.
        PrayerTimesDownloader.fetchTimesAsync(this, cityNode.secondary, insertIndex, new LoadCallback() {
            @Override
            public void onSuccess() {
                messageHandler.sendEmptyMessage(CITY_TIMES_MESSAGE);
            }

            @Override
            public void onFailure() {
                messageHandler.sendEmptyMessage(CITY_TIMES_MESSAGE);
            }
        });
    }

    /**
     * Asks for the battery-optimisation exemption through AppHelper, then closes the dialog.
     */
    public final void onBatteryDialogOk(DialogInterface dialog, int which) {
        AppHelper.requestBatteryExemption(this);
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }


    /**
     * Maps a menu type id to a new fragment. The ids 0, 5, 11, 14 and 17 share
     * PrayerTimesFragment, and an unmapped id gives null, which callers must handle. If a
     * constructor throws, a PrayerTimesFragment is returned instead.
     */
    @Override
    public Fragment getFragment(int typeId) {
        try {
            return switch (typeId) {
                case 1 -> new QiblaFragment();
                case 3 -> new SettingsFragment();
                case 4 -> new EzanSettingsActivity();
                case 5, 0, 11, 14, 17 -> new PrayerTimesFragment();
                case 7 -> new TasbihFragment();
                case 9 -> new KhatmFragment();
                case 10 -> new WidgetActivity();
                case 12 -> new WelmenixMainFragment();
                case 13 -> new MissedPrayersFragment();
                case 15 -> new AmelFragment();
                case 16 -> new SocialFragment();
                case 18 -> new WelmenixMenuFragment();
                case 19 -> new BeadsFragment();
                case 20 -> new HalakaFragment();
                case 21 -> new WelmenixListFragment();
                case 22 -> new ReminderSettingsFragment();
                case 23 -> new ReligiousDaysFragment();
                case 24 -> new HijriCalendarFragment();
                case 25 -> new SupportFragment();
                case 8 -> new QuranSectionFragment();
                case 56 -> new CityListFragment();
                case 96 -> new CountdownFragment();
                case 32 -> new HisnulFragment();
                case 55 -> new RentevioFragment();
                default -> null;
            };
        } catch (Exception e) {
            return new PrayerTimesFragment();
        }
    }

    public void startTask(String value) {
        PendingTask task = TaskFactory.create(this);
        setTaskArgument(value);
        task.run();
    }

    /**
     * Sets isabone to true and rebuilds the home screen only when the flag was still false before.
     */
    public final void toggleSettingsFirstRun() {
        boolean isShown = prefs.getBoolean("isabone", false);
        StringHelper.putBooleanApply(prefs, "isabone", true);
        if (!isShown) {
            showDefaultFragment();
        }
    }

    /**
     * Opens the stored support page in the in-app HTML reader by its path and hides the card. The
     * opt-out flag is not set here, so the card can appear again.
     */
    public final void openSupportHtml(File supportFile, CardView promoCard, View v) {
        Intent htmlIntent = new Intent(this, HtmlKitapOkuyanActivity.class);
        htmlIntent.putExtra("path", supportFile.getAbsolutePath());
        startActivity(htmlIntent);
        promoCard.setVisibility(View.GONE);
    }

    /**
     * The cancel button stores supportGosterme, so the support card is not offered again.
     */
    public final void hideSupportCard(CardView promoCard, View v) {
        prefs.edit().putBoolean("supportGosterme", true).apply();
        promoCard.setVisibility(View.GONE);
    }

    /**
     * Tries the device maker's battery screen by its explicit component. If that screen is missing
     * the card still hides, and supportGostermes is not set here.
     */
    public final void openBatterySettings(CardView promoCard, View v) {
        try {
            Intent batteryIntent = new Intent("com.samsung.android.sm.ACTION_BATTERY");
            batteryIntent.setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity"));
            startActivity(batteryIntent);
        } catch (ActivityNotFoundException ignored) {
        }
        promoCard.setVisibility(View.GONE);
    }

    /**
     * Stores supportGostermes so the device card is not shown again.
     */
    public final void hideSamsungCard(CardView promoCard, View v) {
        prefs.edit().putBoolean("supportGostermes", true).apply();
        promoCard.setVisibility(View.GONE);
    }

    /**
     * Called from the spinner dialog. When there is no secondary, or the method display id chosen
     * on primary is positive, primary is saved with its own settings; otherwise the dialog closes
     * and secondary is added and downloaded.
     */
    public final void confirmCity(CityPair cityNode, Dialog dialog, View v) {
        if (cityNode.secondary == null || cityNode.primary.adConfig.displayId > 0) {
            updateCityFromPrimary(cityNode);
            dialog.dismiss();
        } else {
            dialog.dismiss();
            addSecondaryCity(cityNode);
        }
    }

    /**
     * Opens a push message's link in a viewer. When both link and click_action exist, click_action
     * wins because it is set last. Errors from a missing viewer are dropped.
     */
    public final void handleLinkIntent(Intent intent) {
        if (intent.hasExtra("link") || intent.hasExtra("click_action")) {
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            if (intent.hasExtra("link")) {
                viewIntent.setData(Uri.parse(intent.getStringExtra("link")));
            }
            if (intent.hasExtra("click_action")) {
                viewIntent.setData(Uri.parse(intent.getStringExtra("click_action")));
            }
            try {
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception ignored) {
            }
            try {
                startActivity(viewIntent);
            } catch (Exception ignored) {
            }
        }
    }

    public final void setSpinnerListener(Spinner spinner, CityPair cityNode, ArrayList<CityEntry> methods) {
        spinner.setOnItemSelectedListener(new CitySpinnerListener(cityNode, methods, spinner));
    }


    /**
     * These passages open through the app's own deep-link scheme. If no activity resolves the
     * intent, startActivity throws ActivityNotFoundException.
     */
    public final void openYasinSurah(View v) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("ezanvakti://app.example/kuran/sure/36")));
    }

    public final void openMulkSurah(View v) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("ezanvakti://app.example/kuran/sure/67")));
    }

    public final void openAsirRange1(View v) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("ezanvakti://app.example/kuran/asir/ilk=59022,son=59024")));
    }

    public final void openAsirRange2(View v) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("ezanvakti://app.example/kuran/asir/ilk=2285,son=2286")));
    }

    public final void requestBatteryExemptionClick(View v) {
        AppHelper.requestBatteryExemption(this);
    }


    /**
     * Shows at most one snackbar per call, chosen in order: a Hijri holiday message, then reading
     * hints based on the weekday and the next prayer, then a battery warning. lastappinnotifid
     * records the highest message id shown today and resets to 0 when the weekday changes, so a
     * holiday message shows only if its id is above the stored one. For example, after holiday id
     * 3 is shown, ids 1 to 3 stay silent until the weekday changes.
     */
    public final void showNotificationSnackbar() {
        String message = "";
        if (prefs.getBoolean("inappnotification", true)) {
            int notifId = prefs.getInt("lastappinnotifid", 0);
            // Date.getDay gives the weekday, from 0 for Sunday to 6, so the reset triggers when
            // the weekday differs from the stored one.
            if (prefs.getInt("lastappinnotifgun", -1) != new Date().getDay()) {
                prefs.edit().putInt("lastappinnotifgun", new Date().getDay()).apply();
                PrefStore.putInt(prefs, "lastappinnotifid", 0);
                notifId = 0;
            }
            // The hicriduzeltmeint preference is passed to the Hijri calendar as an adjustment.
            HijriCalendar hijri = new HijriCalendar(Calendar.getInstance(), prefs.getInt("hicriduzeltmeint", 0), this);
            int newNotifId;
            try {
                // Each branch sets an id from 1 to 7 in a fixed order, and the last of them needs
                // weekday 5 (Friday) and next prayer index 3. An exception in any branch gives id
                // 0, so no holiday message is shown.
                if (hijri.holidayCode() == 0) {
                    message = this.getString(R.string.kadir_gecesi);
                    newNotifId = 1;
                } else if (hijri.holidayCode() == 1) {
                    newNotifId = 2;
                    message = this.getString(R.string.regaib_kandili);
                } else if (hijri.holidayCode() == 2) {
                    message = this.getString(R.string.mevlid_kandili, this.getResources().getStringArray(R.array.hicri_aylar)[hijri.holidayCode()]);
                    newNotifId = 3;
                } else if (hijri.holidayCode() > 3 && hijri.holidayCode() < 8) {
                    message = this.getString(R.string.mevlid_kandili, this.getResources().getStringArray(R.array.hicri_aylar)[hijri.holidayCode()]);
                    newNotifId = 4;
                } else if (hijri.holidayCode() == 8 && hijri.getDay() == 1) {
                    message = this.getString(R.string.mubarek_gun);
                    newNotifId = 5;
                } else if (hijri.holidayCode() == 10 && hijri.getDay() == 10) {
                    message = this.getString(R.string.mubarek_gun);
                    newNotifId = 6;
                } else if (new Date().getDay() == 5 && this.prayerTimes.getNextPrayer().nextPrayerIndex == 3) {
                    message = "" + this.getString(R.string.virtual_cuma);
                    newNotifId = 7;
                } else {
                    newNotifId = 0;
                }
            } catch (Exception e) {
                newNotifId = 0;
            }

            if (!this.isFinishing()) {
                // A holiday message needs non-empty text and an id above today's stored id. The
                // snackbar is built in both cases because the later branches reuse it with new
                // text.
                boolean showMessage = !TextUtils.isEmpty(message) && notifId < newNotifId;
                Snackbar s;
                try {
                    if (showMessage) {
                        s = Snackbar.make(this.findViewById(R.id.toolbar), message, Snackbar.LENGTH_SHORT);
                    } else {
                        s = Snackbar.make(this.findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG);
                    }
                    s.setBackgroundTint(this.getResources().getColor(R.color.colorPrimaryDark));
                } catch (Exception e) {
                    // If the toolbar view is missing, Snackbar.make throws, and the method returns
                    // without showing anything or changing the stored id.
                    return;
                }
                if (showMessage) {
                    s.setAction((this.languageId == 1) ? "Amin" : this.getString(R.string.ok), view -> {
                    }).show();
                    PrefStore.putInt(prefs, "lastappinnotifid", newNotifId);
                } else if (new Date().getDay() == 4 && this.prayerTimes.getNextPrayer().nextPrayerIndex == 6 && notifId < 11 && !this.getPackageName().equals("com.draverio.ezanvaktilite")) {
                    try {
                        s.setText(this.getString(R.string.surespersengabehardirsnackbar, DateFormat.format("EEEE", new Date()), this.getResources().getStringArray(R.array.sureler)[35]));
                        s.setAction(this.getString(R.string.pasifibalit), this::openYasinSurah).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PrefStore.putInt(prefs, "lastappinnotifid", 11);
                } else if (new Date().getDay() == 0 && this.prayerTimes.getNextPrayer().nextPrayerIndex == 6 && notifId < 11 && !this.getPackageName().equals("com.draverio.ezanvaktilite")) {
                    try {
                        s.setText(this.getString(R.string.surespersengabehardirsnackbar, DateFormat.format("EEEE", new Date()), this.getResources().getStringArray(R.array.sureler)[66]));
                        s.setAction(this.getString(R.string.pasifibalit), this::openMulkSurah).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PrefStore.putInt(prefs, "lastappinnotifid", 11);
                } else if (this.prayerTimes.getNextPrayer().nextPrayerIndex == 6 && notifId < 11 && !this.getPackageName().equals("com.draverio.ezanvaktilite")) {
                    try {
                        s.setText(this.getString(R.string.bugunasirdakioku, this.getResources().getStringArray(R.array.sureler)[58]));
                        s.setAction(this.getString(R.string.pasifibalit), this::openAsirRange1).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PrefStore.putInt(prefs, "lastappinnotifid", 11);
                } else if (this.prayerTimes.getNextPrayer().nextPrayerIndex == 1 && notifId < 12 && !this.getPackageName().equals("com.draverio.ezanvaktilite")) {
                    try {
                        s.setText(this.getString(R.string.bugunsabahdakioku, this.getResources().getStringArray(R.array.sureler)[1]));
                        s.setAction(this.getString(R.string.pasifibalit), this::openAsirRange2).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PrefStore.putInt(prefs, "lastappinnotifid", 12);
                } else {
                    // The battery warning has no daily id. While the app is not exempt,
                    // sonbataryazamani limits it to once per 43200000 ms (12 h).
                    long lastBatteryWarnTime = prefs.getLong("sonbataryazamani", 0L);
                    PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
                    if (pm != null && !pm.isIgnoringBatteryOptimizations(this.getPackageName()) && new Date().getTime() - lastBatteryWarnTime > 43200000L) {
                        try {
                            s.setText(languageId == 1 ? "Dikkat! Batarya optimizasyonu açık. Optimizasyon uygulama uyarılarını engeller." : "Warning! Battery optimizastion setting enabled. This is blocking app notifications.");
                            s.setDuration(Snackbar.LENGTH_LONG);
                            s.setAction(this.getString(R.string.battery_optimizastion_btn), this::requestBatteryExemptionClick).show();
                            prefs.edit().putLong("sonbataryazamani", new Date().getTime()).apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    /**
     * Holds the activity through a weak reference so a queued message does not keep a finished
     * activity in memory. Message 22 opens the city dialog with its CityPair, 23 applies a city
     * change, and other codes are ignored.
     */
    static class MessageHandler extends Handler {
        private final WeakReference<HolderActivity> activityRef;

        MessageHandler(HolderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HolderActivity activity = this.activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case CITY_DIALOG_MESSAGE:
                        activity.showCityDialog((CityPair) msg.obj);
                        break;
                    case CITY_TIMES_MESSAGE:
                        activity.applyCityChange();
                        break;
                }
            }
        }
    }


    /**
     * Writes the chosen method's id into the primary city's method object, which the adapter also
     * holds, then redraws so the bold row and the check mark follow the choice.
     */
    public class CitySpinnerListener implements AdapterView.OnItemSelectedListener {
        private final CityPair cityNode;
        private final List<CityEntry> methods;
        private final Spinner spinner;

        CitySpinnerListener(CityPair cityNode, List<CityEntry> methods, Spinner spinner) {
            this.cityNode = cityNode;
            this.methods = methods;
            this.spinner = spinner;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            cityNode.primary.adConfig.displayId = methods.get(position).id;
            ((ArrayAdapter<?>) spinner.getAdapter()).notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    /**
     * Plays the closing animation on both extended buttons, makes them unclickable, hides the
     * round button, cancels the pending fade and opens the assistant screen.
     */
    public final void showAssistantFabAndOpen(View v) {
        leftFab.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in));
        rightFab.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in));
        assistantFab.hide();
        leftFab.setClickable(false);
        rightFab.setClickable(false);
        messageHandler.removeMessages(30);
        showFragment(new AssistantFragment(), CHAT_FRAGMENT, 0);
    }


    /**
     * Restores full opacity and tint and restarts the fade timer at 4 s before opening the
     * assistant; showFragment with id 999 then hides the button.
     */
    private void showAssistantFab(View v) {
        messageHandler.removeMessages(30);
        assistantFab.animate().alpha(1f).setDuration(100L).start();
        assistantFab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.colorSelectionBar)));
        messageHandler.sendEmptyMessageDelayed(30, 4000L);
        showFragment(new AssistantFragment(), CHAT_FRAGMENT, 0);
    }

    /**
     * Same closing steps as showAssistantFabAndOpen, but it opens an outside chat page in a custom
     * tab instead of a screen in this activity.
     */
    public final void openChatGpt(View v) {
        leftFab.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in));
        rightFab.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in));
        assistantFab.hide();
        leftFab.setClickable(false);
        rightFab.setClickable(false);
        messageHandler.removeMessages(30);
        openCustomTab("https://chatgpt.com/g/g-9Y0SrSr97-ezan-vakti-gpt");
    }

    /**
     * Picks the home fragment from the layout mode. Above 4 it is HomeFragment with the mode; 4
     * and 3 each have their own fragment; 1, 0 and negative modes get PrayerTimesFragment2; mode 2
     * or an embedded host gets the plain PrayerTimesFragment. For example, mode 3, the default,
     * gives VakitFragment.
     */
    public final void showDefaultFragment() {
        Fragment fragment;
        if (mode > 4 && !embedded) {
            fragment = new HomeFragment(mode);
        } else if (mode == 4 && !embedded) {
            fragment = new PrayerTimesFragment3();
        } else if (mode == 3 && !embedded) {
            fragment = new VakitFragment();
        } else if (mode != 2 && !embedded) {
            fragment = new PrayerTimesFragment2();
        } else {
            fragment = new PrayerTimesFragment();
        }

        this.showFragment(fragment, MENU_HOME, 0);
    }

    /**
     * Decides whether UpdateKuranService must rebuild the bundled databases. Causes are missing
     * Quran resources for the language, a missing prays or hisnul file, a missing contents or
     * names file for the languages that need them, a line count of update_kuran.sql that differs
     * from qupdatelastline, and, outside the lite package, a positions file that is absent, too
     * small or not at version 2. A needed rebuild starts the service unless the activity is
     * paused.
     */
    public final void checkDatabases() {
        // The language id from the local preference, 1 by default; this local shadows the field of
        // the same name.
        int languageId = prefs.getInt("local", 1);
        boolean needsRebuild = !AppUtils.getRequiredResourceKeys(new QuranDatabase(this, 1), languageId).isEmpty();

        File prays = getDatabasePath("prays.db3");
        File contents = getDatabasePath("contents.db3");
        File hisnul = getDatabasePath("hisnul_muslim.db3");
        File names = getDatabasePath("names.db");
        // contents.db3 is required only for language 1, and names.db for languages 1 and 2.
        if (!hisnul.exists() || !prays.exists() || (!contents.exists() && languageId == 1) || (!names.exists() && (languageId == 1 || languageId == 2))) {
            needsRebuild = true;
        }
        File quran = getDatabasePath("quran.db3");

        // The script line count is compared only when the Quran file exists and no other check has
        // already asked for a rebuild.
        if (quran.exists() && !needsRebuild) {
            try {
                InputStream input = null;
                long totalLines = 0L;
                // Count the lines of the bundled update script
                try {
                    input = new BufferedInputStream(getAssets().open("update_kuran.sql"));
                    byte[] buffer = new byte[1024];

                    int length;

                    boolean trailingCr = false;
                    // Lines are counted as newline bytes, plus one when the last chunk read does
                    // not end in a newline. For example, "a\nb" counts 2, "a\nb\n" also counts 2,
                    // an empty file counts 0, and a read error sets 0.
                    while ((length = input.read(buffer)) != -1) {
                        for (int i = 0; i < length; i++) {
                            if (buffer[i] == '\n') {
                                ++totalLines;
                            }
                        }
                        trailingCr = (buffer[length - 1] != '\n');
                    }
                    if (trailingCr) {
                        totalLines++;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    totalLines = 0L;
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // Any difference requests a rebuild, including a stored 0 against a non-empty
                // script.
                if (prefs.getInt("qupdatelastline", 0) != totalLines) {
                    needsRebuild = true;
                }
            } catch (Exception ignored) {

            }
        }


        if (!needsRebuild && !this.getPackageName().equals("com.draverio.ezanvaktilite")) {
            File positions = getDatabasePath("positions.db_");
            boolean exists = positions.exists();
            needsRebuild = !exists;

            // A positions.db_ file under 9879552 bytes counts as needing a rebuild.
            if (exists && positions.exists() && positions.length() < 9879552L) {
                needsRebuild = true;
            }

            if (positions.exists() && !needsRebuild) {
                SQLiteOpenHelper helper = new PositionsDbHelper(this);
                try {
                    SQLiteDatabase db = helper.getReadableDatabase();
                    // A missing version table, or any row whose version is not 2, marks the file
                    // outdated and deletes it; needsRebuild then takes that result.
                    Cursor tableCursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'version'", null);
                    boolean outdated = false;
                    if (tableCursor != null) {

                        int mismatchCount = 0;
                        if (tableCursor.getCount() > 0) {
                            tableCursor.close();
                            Cursor versionCursor = db.rawQuery("select version from version", null);

                            while (versionCursor.moveToNext()) {
                                int version = versionCursor.getInt(0);
                                if (version != 2)
                                    mismatchCount++;
                            }

                            versionCursor.close();

                        } else {
                            tableCursor.close();
                            mismatchCount = 1;
                        }


                        db.close();


                        if (mismatchCount != 0) {
                            outdated = true;
                            try {
                                positions.delete();
                            } catch (Exception ignored) {
                            }
                        }

                    }
                    try {
                        db.close();
                    } catch (Exception ignored) {
                    }
                    needsRebuild = outdated;
                } catch (Exception ignored) {

                }
            }
        }

        // While paused the rebuild is skipped, and the check runs again on the next call.
        if (needsRebuild && !paused) {
            startService(new Intent(this, UpdateKuranService.class));
            return;
        }
        // Not while the database is there: the check above has opened it, TranslationDbHelper keeps it open for
        // the process, and its -wal may hold the last import, which SQLite has not yet written into the file
        if (getDatabasePath("quran_translation.db3").exists())
            return;
        File quranShm = getDatabasePath("quran_translation.db3-shm");
        if (quranShm.exists())
            quranShm.delete();
        File quranWal = getDatabasePath("quran_translation.db3-wal");
        if (quranWal.exists())
            quranWal.delete();
    }

    /**
     * Opens the link in a custom tab with the share button off, URL bar hiding turned on and the
     * title hidden, using a colour scheme taken from darkmode. If no activity can open it, a toast
     * is shown.
     */
    public final void openCustomTab(String link) {
        try {
            Uri uri = Uri.parse(link);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            Intent intent = new Intent();
            int colorScheme = CustomTabsIntent.COLOR_SCHEME_LIGHT;
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
            builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
            // darkmode 0 maps to COLOR_SCHEME_SYSTEM and 1 maps to COLOR_SCHEME_DARK. Anything
            // else, including the default 2, maps to COLOR_SCHEME_LIGHT.
            int darkMode = this.prefs.getInt("darkmode", 2);
            if (darkMode == 0) {
                colorScheme = CustomTabsIntent.COLOR_SCHEME_SYSTEM;
            } else if (darkMode == 1) {
                colorScheme = CustomTabsIntent.COLOR_SCHEME_DARK;
            }
            if (colorScheme < 0 || colorScheme > 2) {
                throw new IllegalArgumentException("Invalid value for the colorScheme argument");
            }
            intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", colorScheme);

            CustomTabsIntent tabs = builder.build();
            tabs.intent.putExtras(intent);
            tabs.launchUrl(this, uri);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Chrome customtab viewer not found", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Keeps push topic subscriptions in step with stored values. The version topic,
     * "androidversion" plus the version code, moves when the code changes. The package topic is
     * subscribed while notifulke is empty. The language topic, "dil" plus a code, and the city's
     * country topic are replaced when the language changes. A stored notifreklam flag unsubscribes
     * "reklam". Stored values are updated after each subscription, so later starts skip steps
     * already done.
     */
    public final void syncFirebaseTopics() {
        try {
            PrayerTimes times = new PrayerTimes(this);
            String previousTopic = this.prefs.getString("notifdil", "");
            String previousCountry = this.prefs.getString("notifulke", "");
            boolean oneSignalFlag = this.prefs.getBoolean("notifreklam", false);
            long savedVersion = this.prefs.getLong("notifversion", 0L);
            long appVersionCode;
            try {
                appVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            } catch (Exception ignored) {
                appVersionCode = 0L;
            }
            if (appVersionCode > 0 && appVersionCode != savedVersion) {
                try {
                    // For example, going from code 41 to 42 unsubscribes androidversion41 and
                    // subscribes androidversion42; a stored 0 only subscribes.
                    if (savedVersion > 0)
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("androidversion" + savedVersion);
                    FirebaseMessaging.getInstance().subscribeToTopic("androidversion" + appVersionCode);
                    this.prefs.edit().putLong("notifversion", appVersionCode).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            boolean languageChanged;
            try {
                if (TextUtils.isEmpty(previousCountry))
                    FirebaseMessaging.getInstance().subscribeToTopic(getTopicName());
                // A first run with an empty notifdil counts as a language change, because the
                // expected topic starts with "dil" and is never empty.
                languageChanged = !previousTopic.equalsIgnoreCase("dil".concat(AppHelper.toLanguageCode(this.languageId)));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (languageChanged) {
                try {


                    if (!TextUtils.isEmpty(previousTopic))
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(previousTopic.toLowerCase());


                    if (!TextUtils.isEmpty(previousCountry))
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(previousCountry.toLowerCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    FirebaseMessaging.getInstance().subscribeToTopic("dil".concat(AppHelper.toLanguageCode(this.languageId)));
                    FirebaseMessaging.getInstance().subscribeToTopic(times.city.adConfig.getCountryCode().toLowerCase());
                    this.prefs.edit().putString("notifdil", "dil".concat(AppHelper.toLanguageCode(this.languageId))).apply();
                    this.prefs.edit().putString("notifulke", times.city.adConfig.getCountryCode().toLowerCase()).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oneSignalFlag) {
                try {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("reklam");
                    this.prefs.edit().putBoolean("notifreklam", false).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps this build's package name to its base topic; any other package gets androidnull.
     */
    public final String getTopicName() {

        return switch (this.getPackageName()) {
            case "com.draverio.ezanvaktilite" -> "androidlite";
            case "com.draverio.ezanvaktiproplus" -> "androidproplus";
            case "com.draverio.ezanvakti" -> "androidpro";
            default -> "androidnull";
        };

    }


    /**
     * Fills one dialog for the detected city in one of four ways: the city is already saved, so
     * the dialog offers to switch to that slot; the secondary has the active city's method display
     * id, so secondary is added; the primary has that id, so primary is added with its settings;
     * otherwise a method spinner is shown before adding. The no button stores the city as ignored.
     * Nothing is shown while paused or finishing.
     */
    public final void showCityDialog(CityPair cityNode) {
        int selectedIndex = -1;
        // Slot 0 is skipped in the search, so a match there is treated as a new city.
        for (int i = 1; i < prayerTimes.cities.size(); i++) {
            if (prayerTimes.cities.get(i).offset == cityNode.primary.offset) {
                selectedIndex = i;
                break;
            }
        }

        Dialog cityDialog = new Dialog(this);
        cityDialog.setContentView(R.layout.resimdeger);
        cityDialog.findViewById(R.id.yok)
                .setOnClickListener(v -> ignoreCity(cityNode, cityDialog, v));


        if (selectedIndex > 0) {
            ((TextView) cityDialog.findViewById(R.id.info)).setText(this.getString(R.string.deja_ajoute));
            ((TextView) cityDialog.findViewById(R.id.kayitedilmiseng)).setText(cityNode.primary.description + ", " + (TextUtils.isEmpty(cityNode.primary.code) ? "" : StringFormatter.append(new StringBuilder(), cityNode.primary.code, ", ")) + (!TextUtils.isEmpty(cityNode.primary.launcher) ? StringFormatter.append(new StringBuilder(), cityNode.primary.launcher, ", ") : "") + cityNode.primary.name);
            ArrayList<CityEntry> selected = CalculationMethods.forCity(this, cityNode.primary);
            // indexOf finds the position of the city's method display id in the list built for
            // that city, and that entry's name is shown as plain text.
            CityEntry entry = selected.get(CalculationMethods.indexOf(cityNode.primary.adConfig.displayId, selected));
            ((TextView) cityDialog.findViewById(R.id.textView)).setText(entry.name);

            cityDialog.findViewById(R.id.spinner).setVisibility(View.GONE);
            int cityIndex = selectedIndex;
            cityDialog.findViewById(R.id.evet)
                    .setOnClickListener(v -> selectCity(cityIndex, cityDialog, v));
            ((Button) cityDialog.findViewById(R.id.evet)).setText(this.getString(R.string.ok));
            if (!paused && !this.isFinishing())
                cityDialog.show();

        } else if (cityNode.secondary != null && cityNode.secondary.adConfig.displayId == prayerTimes.city.adConfig.displayId) {
            ((TextView) cityDialog.findViewById(R.id.info)).setText(this.getString(R.string.yeni_sehir_bul));
            ((TextView) cityDialog.findViewById(R.id.kayitedilmiseng)).setText(cityNode.secondary.description + ", " + (TextUtils.isEmpty(cityNode.secondary.code) ? "" : StringFormatter.append(new StringBuilder(), cityNode.secondary.code, ", ")) + (!TextUtils.isEmpty(cityNode.secondary.launcher) ? StringFormatter.append(new StringBuilder(), cityNode.secondary.launcher, ", ") : "") + cityNode.secondary.name);
            ArrayList<CityEntry> selected = CalculationMethods.forCity(this, cityNode.secondary);
            CityEntry entry = selected.get(CalculationMethods.indexOf(cityNode.secondary.adConfig.displayId, selected));
            ((TextView) cityDialog.findViewById(R.id.textView)).setText(entry.name);

            cityDialog.findViewById(R.id.spinner).setVisibility(View.GONE);
            cityDialog.findViewById(R.id.evet)
                    .setOnClickListener(v -> confirmSecondaryCity(cityDialog, cityNode, v));
            ((Button) cityDialog.findViewById(R.id.evet)).setText(this.getString(R.string.ajouter));

            if (!paused && !this.isFinishing())
                cityDialog.show();

        } else if (cityNode.primary.adConfig.displayId == prayerTimes.city.adConfig.displayId) {
            ((TextView) cityDialog.findViewById(R.id.info)).setText(this.getString(R.string.yeni_sehir_bul));
            ((TextView) cityDialog.findViewById(R.id.kayitedilmiseng)).setText(cityNode.primary.description + ", " + (TextUtils.isEmpty(cityNode.primary.code) ? "" : StringFormatter.append(new StringBuilder(), cityNode.primary.code, ", ")) + (!TextUtils.isEmpty(cityNode.primary.launcher) ? StringFormatter.append(new StringBuilder(), cityNode.primary.launcher, ", ") : "") + cityNode.primary.name);
            ArrayList<CityEntry> selected = CalculationMethods.forCity(this, cityNode.primary);
            CityEntry entry = selected.get(CalculationMethods.indexOf(cityNode.primary.adConfig.displayId, selected));
            ((TextView) cityDialog.findViewById(R.id.textView)).setText(entry.name);
            cityDialog.findViewById(R.id.spinner).setVisibility(View.GONE);
            cityDialog.findViewById(R.id.evet)
                    .setOnClickListener(v -> confirmPrimaryCity(cityNode, cityDialog, v));
            ((Button) cityDialog.findViewById(R.id.evet)).setText(this.getString(R.string.ajouter));

            if (!paused && !this.isFinishing())
                cityDialog.show();

        } else {
            ((TextView) cityDialog.findViewById(R.id.info)).setText(this.getString(R.string.yeni_sehir_bul));
            ((TextView) cityDialog.findViewById(R.id.kayitedilmiseng)).setText(cityNode.primary.description + ", " + (TextUtils.isEmpty(cityNode.primary.code) ? "" : StringFormatter.append(new StringBuilder(), cityNode.primary.code, ", ")) + (!TextUtils.isEmpty(cityNode.primary.launcher) ? StringFormatter.append(new StringBuilder(), cityNode.primary.launcher, ", ") : "") + cityNode.primary.name);

            ((TextView) cityDialog.findViewById(R.id.textView)).setText(this.getString(R.string.calculation_mode));
            cityDialog.findViewById(R.id.spinner).setVisibility(View.VISIBLE);
            cityDialog.findViewById(R.id.evet)
                    .setOnClickListener(v -> confirmCity(cityNode, cityDialog, v));
            ((Button) cityDialog.findViewById(R.id.evet)).setText(this.getString(R.string.ajouter));
            Spinner spinner = cityDialog.findViewById(R.id.spinner);

            ArrayList<CityEntry> selectedCities = CalculationMethods.forCity(this, cityNode.primary);
            // The adapter shows the place names of secondary on its first row and marks the method
            // held by primary.adConfig, the same object the listener later changes.
            spinner.setAdapter(new CityAdapter(this, 0, 0, selectedCities, cityNode.secondary, cityNode.primary.adConfig));
            // The listener is removed before setSelection and attached 100 ms later, after the
            // initial selection has been set.
            spinner.setOnItemSelectedListener(null);
            int index = CalculationMethods.indexOf(cityNode.primary.adConfig.displayId, selectedCities);
            spinner.setSelection(index, true);
            spinner.postDelayed(() -> setSpinnerListener(spinner, cityNode, selectedCities), 100L);

            if (!paused && !this.isFinishing())
                cityDialog.show();

        }
    }


    /**
     * Closes the dialog before the new city is written and its times are fetched.
     */
    public final void confirmSecondaryCity(Dialog dialog, CityPair cityNode, View v) {
        dialog.dismiss();
        addSecondaryCity(cityNode);
    }

    public final void confirmPrimaryCity(CityPair cityNode, Dialog dialog, View v) {
        updateCityFromPrimary(cityNode);
        dialog.dismiss();
    }


    /**
     * Saves primary as a new city slot at index cities.size(), with its names, coordinates, method
     * values and per-prayer offsets, and marks it as not automatic. It then makes the slot the
     * active city and applies the change.
     */
    public final void updateCityFromPrimary(CityPair cityNode) {
        int insertIndex = prayerTimes.cities.size();
        SharedPreferences.Editor editor = getSharedPreferences("SEHIRLER", MODE_PRIVATE).edit();
        editor.putString(PrefStore.key("sehir", insertIndex, "ulkeadi"), cityNode.primary.description);
        editor.putString("sehir" + insertIndex + "sehiradi", cityNode.primary.name);
        if (cityNode.primary.code != null)
            editor.putString(PrefStore.key("sehir", insertIndex, "admin"), cityNode.primary.code);
        if (cityNode.primary.launcher != null)
            editor.putString(PrefStore.key("sehir", insertIndex, "subadmin"), cityNode.primary.launcher);
        editor.putFloat(PrefStore.key("sehir", insertIndex, "lat"), (float) cityNode.primary.latitude);
        editor.putFloat("sehir" + insertIndex + "lon", (float) cityNode.primary.longitude);
        editor.putString("sehir" + insertIndex + "countrycode", cityNode.primary.label);
        editor.putBoolean("sehir" + insertIndex + "isauto", false);
        editor.putInt(StringHelper.appendKey(new StringBuilder("sehir"), insertIndex, "did"), cityNode.primary.getValueFor(cityNode.primary.adConfig.displayId));
        editor.putInt(StringHelper.appendKey(new StringBuilder("sehir"), insertIndex, "atype"), cityNode.primary.containsKey(cityNode.primary.adConfig.displayId));
        editor.putInt(StringHelper.appendKey(new StringBuilder("sehir"), insertIndex, "cid"), cityNode.primary.offset);
        // The primary's whole method object is copied into per-slot keys, whereas addSecondaryCity
        // stores only did and atype.
        editor.putInt("sehir" + insertIndex + "methoddisplayid", cityNode.primary.adConfig.displayId);
        editor.putInt("sehir" + insertIndex + "methodid", cityNode.primary.adConfig.methodId);
        editor.putInt("sehir" + insertIndex + "juristic", cityNode.primary.adConfig.juristic);
        editor.putInt("sehir" + insertIndex + "hilatmethod", cityNode.primary.adConfig.highLatMethod);
        editor.putInt("sehir" + insertIndex + "cfajr", cityNode.primary.adConfig.fajrOffset);
        editor.putInt("sehir" + insertIndex + "csunrise", cityNode.primary.adConfig.sunriseOffset);
        editor.putInt("sehir" + insertIndex + "cdhuhr", cityNode.primary.adConfig.dhuhrOffset);
        editor.putInt("sehir" + insertIndex + "casr", cityNode.primary.adConfig.asrOffset);
        editor.putInt("sehir" + insertIndex + "cmagrib", cityNode.primary.adConfig.maghribOffset);
        editor.putInt("sehir" + insertIndex + "cisha", cityNode.primary.adConfig.ishaOffset);
        editor.apply();
        prefs.edit().putInt("aktifsehir", insertIndex).apply();
        this.applyCityChange();
    }

    /**
     * Stores the primary's offset value as ignoredcityid, so resolveNearbyCity skips this city
     * until applyCityChange resets the value.
     */
    public final void ignoreCity(CityPair cityNode, Dialog dialog, View v) {
        prefs.edit().putInt("ignoredcityid", cityNode.primary.offset).apply();
        dialog.dismiss();
    }

}
