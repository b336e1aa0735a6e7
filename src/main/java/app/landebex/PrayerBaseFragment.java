/*
 * Abstract base for the app's fragments, holding shared state and helpers that subclasses call.
 * onAttach fills the shared fields (host activity, optional FragmentHost, theme flags,
 * preferences, region id, display metrics) and registers a language-change receiver, which
 * onDetach unregisters; most helpers therefore need an attached fragment. The settings dialogs
 * write their choice to SharedPreferences, push it into the passed ItemListAdapter, and then run
 * onChangeListener so the list redraws. Other helpers launch companion apps when installed or
 * offer their store page, open zakat screens, wrap views in cards, and forward Plus calls to a
 * BasePlusActivity host.
 */
package app.landebex;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.home.ActionCallback;
import app.home.ItemListAdapter;

import broadcast.BroadcastSender;

import com.google.android.material.appbar.AppBarLayout;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.FragmentHost;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.HtmlKitapOkuyanActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.VaktindeKilActivity;
import com.draverio.ezanvakti.ZekatmatikActivity;
import com.draverio.ezanvakti.util.ui.EzanTextView;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import dialog.ProgressDialogs;

import broadcast.LocalBroadcast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class PrayerBaseFragment extends Fragment {

    public boolean isInitialized = false;
    /**
     * Set from the configuration's night bit in onAttach. An undefined night mode leaves it at
     * false.
     */
    public boolean isDarkTheme = false;
    /**
     * Set to true only when the device runs in television mode; nothing here sets it back to
     * false.
     */
    public boolean isNightMode;
    /**
     * Assigned only when the attaching context is a HolderActivity. onItemTagClicked and
     * saveCustomDaysSetting call it directly, so they require such a host.
     */
    public FragmentHost host;
    public DisplayMetrics displayMetrics;
    /** The same DisplayMetrics as displayMetrics, under the name some screens use. */
    public DisplayMetrics metrics;
    /**
     * The application's shared preferences, or the "AYARLAR" file when the application is not an
     * EzanVaktiApplication.
     */
    public SharedPreferences prefs;
    /**
     * Read from the "local" key in onAttach, default 0, and sent to companion apps as the "bolge"
     * extra.
     */
    public int regionId;
    public ActionCallback onChangeListener;
    /**
     * Receives selectedPrayer when the user confirms the prayer dialog.
     */
    public int savedPrayerIndex;
    public int selectedPrayer;
    public boolean isFlagged;
    /**
     * End-of-day time in milliseconds from the last custom-day save in this fragment; 0 until a
     * save happens.
     */
    public long customDayTargetMillis = 0;
    /**
     * Kept from onAttach so getHostActivity can still answer while getActivity returns null.
     * Cleared in onDetach.
     */
    public AppCompatActivity hostActivity;
    /**
     * True between onPause and onResume.
     */
    public boolean isPaused = false;
    /**
     * Non-null only between onAttach and onDetach.
     */
    private LanguageChangeReceiver languageChangeReceiver;

    /**
     * Hook for subclasses; does nothing by default
     */
    public void onBaseHook() {

    }

    /**
     * Handles a click on a list item
     */
    public void onItemTagClicked(View view, ItemListAdapter adapterReference) {

        // The clicked view's tag must be a ReminderConfig, or the cast throws ClassCastException.
        ReminderConfig item = (ReminderConfig) view.getTag();
        host.applyState(item, adapterReference);
    }

    /**
     * Opens the Namazdayim app, or offers to install it
     */
    public void showNamazdayimDialog() {

        // Checked outside the try; isPackageInstalled catches its own errors and reports false.
        boolean isInstalled = isPackageInstalled("com.draverio.namazdayim");
        try {
            if (isInstalled) {

                Intent launch = new Intent();
                launch.setComponent(new ComponentName(
                        "com.draverio.namazdayim",
                        "com.draverio.namazdayim.DialogActivity"
                ));
                // The companion app receives the region id under the key "bolge".
                launch.putExtra("bolge", regionId);
                startActivity(launch);

            } else if (getHostActivity() != null) {

                // Reached only with an attached activity. Any failure while launching or showing
                // is swallowed by the catch below.
                AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity())
                        .setMessage(getString(R.string.install_app_prompt))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.tamam), (d, w) -> openNamazdayimMarket(d, w))
                        .setNegativeButton(getString(R.string.vazgec), new CancelDialogListener());

                Dialog dialog = builder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        } catch (Exception ignore) {
        }
    }

    public final void openNamazdayimMarket(DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.draverio.namazdayim");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            // The dialog is cancelled only when the store intent starts; if startActivity throws,
            // the dialog stays open.
            dialog.cancel();
        } catch (Exception ignore) {
        }
    }

    /**
     * Custom days dialog
     */
    public void showCustomDaysDialog(final ItemListAdapter adapter) {

        if (getHostActivity() == null) return;

        final Dialog dialog = new Dialog(getHostActivity());
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customdays);

        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.ozelgun));
        }

        dialog.setCancelable(false);

        // Reads the "AYARLAR" file directly rather than the prefs field, which may point at the
        // application's preferences instead.
        final SharedPreferences prefs = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        // Counts how often this dialog has been opened. The value read here is from before this
        // opening's increment.
        int showCount = prefs.getInt("ozelgungostermesayisi", 0);
        // A spinner position, not a day count: the default 6 selects the entry "7".
        int dayOffset = prefs.getInt("ozelgunayarsayi", 6);

        final Spinner daySpinner = dialog.findViewById(R.id.spinnerday);
        final EzanTextView label = dialog.findViewById(R.id.title_texttv);

        // Positions 0 to 9 show 1 to 10. Everywhere below, the position itself is what gets stored
        // and added as days.
        String[] items = {
                String.format("%d", 1),
                String.format("%d", 2),
                String.format("%d", 3),
                String.format("%d", 4),
                String.format("%d", 5),
                String.format("%d", 6),
                String.format("%d", 7),
                String.format("%d", 8),
                String.format("%d", 9),
                String.format("%d", 10)
        };

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getHostActivity(),
                R.layout.spinner_item, items);
        daySpinner.setAdapter(spinnerAdapter);

        daySpinner.setOnItemSelectedListener(
                new DayOffsetSelectionListener(this, daySpinner, label)
        );

        final LinearLayout divider = dialog.findViewById(R.id.dividerLay);
        // The divider shows on the first four openings and hides from the fifth, when the count
        // read is 4.
        if (showCount > 3) {
            divider.setVisibility(View.GONE);
        }

        final Button saveButton = dialog.findViewById(R.id.button1);
        final Button cancelButton = dialog.findViewById(R.id.button2);

        // Cancel dismisses the dialog without writing anything.
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));

        saveButton.setOnClickListener(
                v -> saveCustomDaysSetting(prefs, daySpinner, adapter, dialog, v)
        );

        // Tapping the divider sets "item45" in the "MENU" file to false and closes the dialog
        // without saving a day count.
        divider.setOnClickListener(v -> disableMenuItem45(dialog, v));

        // Selecting before the date is computed makes the label use the stored position instead of
        // position 0.
        daySpinner.setSelection(dayOffset);
        // Pre-increment, so the new count is stored: 0 becomes 1 on the first opening.
        prefs.edit().putInt("ozelgungostermesayisi", ++showCount).apply();

        // Target is the end of the day, the selected number of days from today
        Calendar targetCal = Calendar.getInstance();
        // Example: position 6 on day D gives day D+6 at 23:59:59. Milliseconds keep their current
        // value because they are not reset.
        targetCal.add(Calendar.DAY_OF_YEAR, daySpinner.getSelectedItemPosition());
        targetCal.set(Calendar.HOUR_OF_DAY, 23);
        targetCal.set(Calendar.MINUTE, 59);
        targetCal.set(Calendar.SECOND, 59);

        // Formatted to the minute, so the label always ends in 23:59.
        label.setText(getString(R.string.ozelgunbilgiler, new SimpleDateFormat("dd.MM.yyyy HH:mm")
                .format(
                        targetCal.getTime()
                ))
        );

        dialog.show();
    }

    public final void saveCustomDaysSetting(SharedPreferences prefs, Spinner spinner,
                                            ItemListAdapter adapter, Dialog dialog, View v) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ozelgunayarsayi", spinner.getSelectedItemPosition());

        // Recomputed from the moment of saving and the spinner's current position, using the same
        // end-of-day rule as the dialog label.
        Calendar targetCal = Calendar.getInstance();
        targetCal.add(Calendar.DAY_OF_YEAR, spinner.getSelectedItemPosition());
        targetCal.set(Calendar.HOUR_OF_DAY, 23);
        targetCal.set(Calendar.MINUTE, 59);
        targetCal.set(Calendar.SECOND, 59);
        editor.putLong("ozelgunhedef", targetCal.getTimeInMillis());
        editor.putLong("kurulansonsaat", 0L);
        // The field and the "ozelgunhedef" value hold the same millisecond time.
        customDayTargetMillis = targetCal.getTimeInMillis();
        editor.apply();

        // Needs host, so the fragment must be attached to a HolderActivity.
        host.attachActivity(getHostActivity());

        if (adapter != null) {
            // The adapter receives the new target before it redraws.
            adapter.notifyUntil = customDayTargetMillis;
            adapter.notifyDataSetChanged();
        }

        // The listener runs after the preferences are applied and the list is updated.
        if (onChangeListener != null) {
            onChangeListener.perform();
        }

        dialog.dismiss();
    }

    public final void disableMenuItem45(Dialog dialog, View v) {
        // Writes to the "MENU" file, which is separate from the "AYARLAR" settings.
        getHostActivity()
                .getSharedPreferences("MENU", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("item45", false)
                .apply();

        dialog.dismiss();
    }

    /**
     * Opens the sticker app, or offers to install it
     */
    public void launchWastickerApp() {

        boolean isInstalled = isPackageInstalled("com.draverio.ezanvakti.islamic.wastickerapps");
        if (isInstalled) {
            try {
                Intent launch = new Intent();
                launch.setComponent(new ComponentName(
                        "com.draverio.ezanvakti.islamic.wastickerapps",
                        "com.draverio.ezanvakti.islamic.wastickerapps.MainActivity"
                ));
                // A failed launch is ignored and nothing is shown.
                startActivity(launch);
            } catch (Exception ignore) {
            }

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity())
                    .setMessage(getString(R.string.install_app_prompt))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.tamam), (d, w) -> openWastickerMarket(d, w))
                    .setNegativeButton(getString(R.string.vazgec), new ConfirmDialogListener());

            Dialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
    }

    public final void openWastickerMarket(DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.draverio.ezanvakti.islamic.wastickerapps");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            // As with the Namazdayim helper, the dialog closes only when the store intent starts.
            dialog.cancel();
        } catch (Exception ignore) {
        }
    }

    /**
     * Dialog confirming the performed prayer
     */
    public void showPrayerDialog(final ItemListAdapter adapter) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());

        // The next prayer is looked up once, when the dialog is built.
        PrayerTimes prayerLookup = new PrayerTimes(getHostActivity());
        NextPrayer nextPrayer = prayerLookup.getNextPrayer();

        String message = "";
        // A next index of 2 or 3 uses sabahezani, 4 uses oglezani, 5 ikindiezani, 6 aksamezani and
        // 1 yatsiezani. Any other index leaves the message empty.
        if (nextPrayer.nextPrayerIndex == 2 || nextPrayer.nextPrayerIndex == 3) {
            message = getString(R.string.kilinanvakitdialogmesaj, getString(R.string.sabahezani));
        } else if (nextPrayer.nextPrayerIndex == 4) {
            message = getString(R.string.kilinanvakitdialogmesaj, getString(R.string.oglezani));
        } else if (nextPrayer.nextPrayerIndex == 5) {
            message = getString(R.string.kilinanvakitdialogmesaj, getString(R.string.ikindiezani));
        } else if (nextPrayer.nextPrayerIndex == 6) {
            message = getString(R.string.kilinanvakitdialogmesaj, getString(R.string.aksamezani));
        } else if (nextPrayer.nextPrayerIndex == 1) {
            message = getString(R.string.kilinanvakitdialogmesaj, getString(R.string.yatsiezani));
        }

        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(getString(R.string.tamam), (d, w) -> confirmPrayerSelection(adapter, d, w))
                .setNegativeButton(getString(R.string.vazgec), (d, w) -> openPrayerCompletionActivity(d, w));

        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public final void confirmPrayerSelection(ItemListAdapter adapter, DialogInterface dialog, int which) {
        // Uses whatever selectedPrayer holds when the button is pressed, not when the dialog was
        // built.
        savedPrayerIndex = selectedPrayer;
        // Saved under "kilinansonvakit" in the prefs field, which onAttach must already have set.
        prefs.edit().putInt("kilinansonvakit", selectedPrayer).apply();

        LocalBroadcast localBroadcast = LocalBroadcast.getInstance(getHostActivity());
        // A local broadcast with this action goes out on every confirmation.
        BroadcastSender.send("com.draverio.ezanvakti.close_vaktindekil_widget", localBroadcast);

        if (adapter != null) {
            adapter.savedIndex = selectedPrayer;
            adapter.notifyDataSetChanged();
        }

        if (onChangeListener != null) {
            onChangeListener.perform();
        }

        dialog.dismiss();
    }

    public final void openPrayerCompletionActivity(DialogInterface dialog, int which) {
        // The negative button opens VaktindeKilActivity without saving a selection.
        startActivity(new Intent(getHostActivity(), VaktindeKilActivity.class));
        dialog.cancel();
    }

    /**
     * A plain cancel; any exception reaches the caller.
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * cancelSilently and cancelQuietly have the same body: both swallow any exception from cancel.
     */
    public static void cancelSilently(DialogInterface dialog, int which) {
        try {
            dialog.cancel();
        } catch (Exception ignore) {
        }
    }

    public static void cancelQuietly(DialogInterface dialog, int which) {
        try {
            dialog.cancel();
        } catch (Exception ignore) {
        }
    }

    /**
     * Each of the three handle variants forwards unchanged to its matching cancel helper.
     */
    public static void handleCancel(DialogInterface dialog, int which) {
        cancelDialog(dialog, which);
    }

    public static void handleCancelSilently(DialogInterface dialog, int which) {
        cancelSilently(dialog, which);
    }

    public static void handleCancelQuietly(DialogInterface dialog, int which) {
        cancelQuietly(dialog, which);
    }

    /**
     * The view argument is ignored; the signature fits a click-listener lambda.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Zakat links dialog
     */
    public void showLinksDialog() {

        // Returns without showing anything when the fragment is detached.
        if (getHostActivity() == null) return;

        Dialog dialog = new Dialog(getHostActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_links);

        LinearLayout linkItem1 = dialog.findViewById(R.id.linklayout1);
        linkItem1.setOnClickListener(v -> openZakatBook(dialog, v));

        LinearLayout linkItem2 = dialog.findViewById(R.id.linklayout2);
        linkItem2.setOnClickListener(v -> openZekatmatik(dialog, v));

        dialog.show();
    }

    public final void openZakatBook(Dialog dialog, View v) {
        Intent intent = new Intent(getHostActivity(), HtmlKitapOkuyanActivity.class);
        // The path ends with a language code from "local" (default 1) and a slash. With no backend
        // setting, the fixed download host is used.
        intent.putExtra("path",
                app.util5.AppUtils.backend() != null ? app.util5.AppUtils.getEncodedDownloadUrl() + "/onlinebooks/zakat/" + AppHelper.toLanguageCode(prefs.getInt("local", 1)) + "/" : // the app.backend setting's download host
                "https://download.ezanvaktipro.com/onlinebooks/zakat/"
                        + AppHelper.toLanguageCode(prefs.getInt("local", 1)) + "/");
        startActivity(intent);
        // Errors from dismiss are ignored once the activity has been started.
        try {
            dialog.dismiss();
        } catch (Exception ignore) {
        }
    }

    public final void openZekatmatik(Dialog dialog, View v) {
        startActivity(new Intent(getHostActivity(), ZekatmatikActivity.class));
        try {
            dialog.dismiss();
        } catch (Exception ignore) {
        }
    }

    /**
     * Wraps a View in a CardView
     */
    public View wrapInCard(View content) {

        // Runs first so that no nested layout transition animates up into the new card parent.
        disableLayoutTransitions(content);

        CardView card = new CardView(getHostActivity());
        card.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        );
        card.addView(content);
        card.setCardBackgroundColor(getResources().getColor(R.color.pembe));
        // Sizes are given in dp and scaled to pixels: at density 2.0 the elevation is 6 px and the
        // corner radius 32 px.
        card.setCardElevation(3 * displayMetrics.density);
        card.setRadius(16 * displayMetrics.density);

        try {
            // The cast fails for content that is not a ViewGroup. The catch then skips the AppBar
            // step, and the card is still returned.
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    AppBarLayout appBar = (AppBarLayout) child;
                    AppBarLayout.LayoutParams params =
                            (AppBarLayout.LayoutParams) appBar.getChildAt(0).getLayoutParams();
                    // Clearing all scroll flags keeps the first child of each direct AppBarLayout
                    // fixed instead of scrolling with the content.
                    params.setScrollFlags(0);
                    appBar.getChildAt(0).setLayoutParams(params);
                }
            }
        } catch (Exception ignore) {
        }

        return card;
    }

    public void applyGrayscaleFilter(BitmapDrawable drawable) {
        // Each colour channel becomes 0.33 × (R + G + B) + 10, and alpha is unchanged. Pure red
        // 255,0,0 gives about 94 in every channel.
        drawable.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.33f, 0.33f, 0.33f, 0, 10,
                0.33f, 0.33f, 0.33f, 0, 10,
                0.33f, 0.33f, 0.33f, 0, 10,
                0, 0, 0, 1, 0}));
    }

    public void refreshPlus() {
        // This and the other Plus helpers below forward to a BasePlusActivity host. Under any
        // other host, or when detached, they do nothing.
        if (getHostActivity() instanceof BasePlusActivity) {
            ((BasePlusActivity) getHostActivity()).refreshPlus();
        }
    }

    public void openPlusFeature() {
        if (getHostActivity() instanceof BasePlusActivity) {
            ((BasePlusActivity) getHostActivity()).openPlusFeature();
        }
    }

    public void openPlusFeatureById(int featureId) {
        if (getHostActivity() instanceof BasePlusActivity) {
            ((BasePlusActivity) getHostActivity()).openPlusFeatureById(featureId);
        }
    }

    public void openPlusFeatureWithText(String text) {
        if (getHostActivity() instanceof BasePlusActivity) {
            ((BasePlusActivity) getHostActivity()).openPlusFeatureWithText(text);
        }
    }

    public void openPlusFeatureWithTextAndId(String text, int featureId) {
        if (getHostActivity() instanceof BasePlusActivity) {
            ((BasePlusActivity) getHostActivity()).openPlusFeatureWithTextAndId(text, featureId);
        }
    }

    /**
     * Both premium checks cast the application and read its fields, so they need an attached
     * fragment whose application is an EzanVaktiApplication.
     */
    public boolean isPlusPremium() {
        return ((EzanVaktiApplication) this.getHostActivity().getApplication()).featurePremium;
    }

    public boolean isPlusFlagEnabled() {
        return ((EzanVaktiApplication) this.getHostActivity().getApplication()).flagsPremium;
    }

    /**
     * Answers through handleBack, so a subclass that overrides handleBack changes this result too.
     */
    public boolean isSupportedFeature() {
        return handleBack();
    }

    /**
     * Any exception gives false, including a missing package or a null host activity.
     */
    public final boolean isPackageInstalled(String packageName) {
        try {
            PackageManager packageManager = this.getHostActivity().getPackageManager();
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an AppCompatActivity; any other context throws ClassCastException
        // here.
        hostActivity = (AppCompatActivity) context;

        try {
            // host stays null under any other activity.
            if (context instanceof HolderActivity) {
                host = (HolderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        UiModeManager modeManager = (UiModeManager) hostActivity.getSystemService(Context.UI_MODE_SERVICE);
        // Television mode is recorded in isNightMode, separately from the night bit checked next.
        if (modeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            isNightMode = true;
        }

        // UI_MODE_NIGHT_UNDEFINED matches neither case, so isDarkTheme keeps its previous value.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                isDarkTheme = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                isDarkTheme = true;
                break;
        }

        // Falls back to the "AYARLAR" file only on ClassCastException, that is, when the
        // application is some other class.
        try {
            prefs = ((EzanVaktiApplication) getHostActivity().getApplication()).prefs;
        } catch (ClassCastException ignore) {
            prefs = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }

        regionId = prefs.getInt("local", 0);
        displayMetrics = new DisplayMetrics();
        // Fills one DisplayMetrics object that metrics then shares, so both fields hold the
        // window's metrics as of attach time.
        requireActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        metrics = displayMetrics;

        // The receiver is given this fragment and listens for the language-changed action on
        // LocalBroadcast.
        languageChangeReceiver = new LanguageChangeReceiver(this);
        LocalBroadcast.getInstance(hostActivity)
                .registerReceiver(languageChangeReceiver,
                        new IntentFilter("com.draverio.ezanvakti.dil_degisti")
                );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters once and nulls the receiver, so a second detach does nothing here.
        if (languageChangeReceiver != null && hostActivity != null) {
            LocalBroadcast.getInstance(hostActivity).unregisterReceiver(languageChangeReceiver);
            languageChangeReceiver = null;
        }
        // After this, getHostActivity returns null once getActivity does too.
        hostActivity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    public void openAgendaApp() {
        boolean isAgendaInstalled = isPackageInstalled("com.draverio.agenda");
        if (isAgendaInstalled) {

            Intent launch = new Intent();
            launch.setComponent(new ComponentName(
                    "com.draverio.agenda",
                    "com.draverio.agenda.AgendaView"
            ));
            // The agenda app receives the region id, an empty "adkey" and the kerahat minutes from
            // a fresh PrayerTimes lookup.
            launch.putExtra("bolge", regionId);
            getHostActivity();
            launch.putExtra("adkey", "");
            launch.putExtra("kerahat", new PrayerTimes(getHostActivity()).kerahatMinutes);
            startActivity(launch);

        } else {
            // The try covers only the install prompt.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity())
                        .setMessage(getString(R.string.install_app_prompt))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.tamam), (d, w) -> openAgendaMarket(d, w))
                        .setNegativeButton(getString(R.string.vazgec), new DismissDialogListener());

                Dialog dialog = builder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            } catch (Exception ignore) {
            }
        }
    }

    public final void openAgendaMarket(DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.draverio.agenda");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignore) {
        }
        // Placed outside the try, so the dialog closes even when the store intent cannot start.
        dialog.cancel();
    }

    /**
     * Walks the view tree depth first and turns off parent-hierarchy animation on every ViewGroup
     * that has a LayoutTransition. A null or non-ViewGroup view ends that branch at once.
     */
    public final void disableLayoutTransitions(View view) {
        try {
            if (view == null || !(view instanceof ViewGroup)) {
                return;
            }

            if (((ViewGroup) view).getLayoutTransition() != null) {
                ((ViewGroup) view).getLayoutTransition().setAnimateParentHierarchy(false);
            }

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof ViewGroup) {
                    disableLayoutTransitions(((ViewGroup) view).getChildAt(i));
                }
            }

        } catch (Exception ignore) {
        }
    }

    /** The loading spinner some screens show while they fetch; hideProgress closes it. */
    public void showProgress() {
        // Uses the loading string as the message.
        showProgress(getString(R.string.loading));
    }

    public void showProgress(String message) {
        // Does nothing when detached. The false argument is passed to ProgressDialogs.show as
        // given.
        if (getHostActivity() != null)
            ProgressDialogs.show(getHostActivity(), false, message);
    }

    public void hideProgress() {
        // Called whether or not the fragment is attached.
        ProgressDialogs.dismiss();
    }

    /** The host activity's own progress dialog; its refreshPlus closes it again. */
    public void showLoading() {
        // Does nothing unless the host is a BasePlusActivity.
        if (getHostActivity() instanceof BasePlusActivity)
            ((BasePlusActivity) getHostActivity()).showProgress();
    }

    /** isSupportedFeature's default, which the hosts ask first on back; true = handled here (a screen's inner level). */
    public boolean handleBack() {
        // Returning false leaves the back press to the host.
        return false;
    }

    /**
     * Empty by default.
     */
    public void goBack() {
    }

    public Context getHostContext() {
        return getHostActivity();
    }

    public FragmentActivity getHostActivity() {
        // Prefers the live activity and falls back to the one saved in onAttach. Returns null once
        // both are gone.
        return (getActivity() == null) ? hostActivity : (AppCompatActivity) getActivity();
    }
}
