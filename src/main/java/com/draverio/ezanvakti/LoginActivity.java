/*
 * Runs the account screen: signs a user in with email and password, Google or Apple through
 * Firebase, or a HUAWEI ID, and then shows the profile, email verification, backup, restore and
 * auto-backup settings. Network and session work runs on plain background threads, which report
 * back by posting numbered messages to uiHandler so that views are only touched on the main
 * thread. sessionManager, rebuilt in onStart, holds the signed-in user, and updateLoginView
 * redraws every section from it. isOperationSuccess and lastBackupDate are written by worker
 * threads just before the matching message is posted and are read when that message is handled.
 * Login, Google, HUAWEI and Apple taps require the terms checkbox to be ticked; sign-up does not.
 */
package com.draverio.ezanvakti;

import ad.activity.HuaweiIdAuthService;
import ad.activity.HuaweiIdAuthServiceImpl;

import time.TimeUtil;

import appinfo.AppIdReader;

import provider.DatabaseProvider;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.gson.Gson;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.auth.PermissionInfo;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.feature.request.AbstractAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.draverio.ezanvakti.util.models.OnlineBackup;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import analytics.AnalyticsReporter;


import app.backup.BackupHelper;
import app.backup.SdkUtils;

import app.landebex.AppHelper;
import app.landebex.DateUtils;
import app.landebex.PrayerService;

import app.user.UserData;
import app.user.UserSession;

import app.util5.AppUtils;

import auth.hwid.AuthParamsJson;

import hmserror.StatusException;

import hwidparams.AuthParamsBuilder;

import hwidresult.SignInResult;

import logging.AnalyticsLog;

import reporting.ReportParams;

import result.ResultTask;

import signinui.HwidSignInActivity;

import sysprop.PropertyReader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import signin.AuthRequest;
import signin.BroadcastRegistry;
import signin.ClientInfo;
import signin.ColorGradientDrawable;
import signin.SignInOptions;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

public class LoginActivity extends BasePlusActivity implements View.OnClickListener {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; the two must
     * stay different so the Google and HUAWEI results can be told apart.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static final int RC_HUAWEI_SIGN_IN = 8888;
    /**
     * Created anew in onStart, so it is null until the first onStart; onResume and the click paths
     * read it and rely on the lifecycle running onStart first.
     */
    public UserSession sessionManager;

    // UI Elements
    public TextView userNameText, userEmailText;
    public EditText emailInput, passwordInput;
    public ImageView userImage;

    // Layout Groups for Visibility
    public LinearLayout loggedInLayout, loginLayout, verifyLayout, footerLayout;
    public CardView backupCardView, settingsCardView;

    // Backup UI Elements
    public SwitchCompat wifiBackupSwitch, mobileBackupSwitch;
    /**
     * Mirror of the two switches: wifi maps to user.emailEnabled and mobile to user.pushEnabled,
     * loaded by updateLoginView, flipped by the change handlers and sent by
     * saveAutoBackupSettings.
     */
    public boolean isWifiBackupEnabled, isMobileBackupEnabled;
    /**
     * Written by fetchLastBackupDate on a worker thread, null when the request or parsing fails,
     * and read when message 2 is handled.
     */
    public Date lastBackupDate;

    /**
     * Set by updateLoginView around its setChecked calls so the change listeners can tell a
     * programmatic change from a user tap and skip saving it.
     */
    public boolean isSwitchUpdateLocked = false;
    /**
     * Outcome of the last upload, restore or account deletion; set on a worker thread before
     * message 3 or 4 is posted, then read by handleMessage to choose the toast.
     */
    public boolean isOperationSuccess = false;
    public AppCompatCheckBox termsCheckBox;

    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    public HuaweiIdAuthService huaweiIdAuthService;

    /**
     * Created with no explicit Looper, so it binds to the thread that builds the activity, the
     * main thread. Codes: 41 after a Firebase user is authorized, 1 hides progress, 2 shows the
     * fetched backup date, 3 ends an upload, 4 ends a restore or deletion, and 6 ends a sign-out,
     * settings save or HUAWEI authorization.
     */
    public final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Delayed messages such as 3 or 4 can arrive after the activity is finishing; they are
            // dropped so that no view is touched then.
            if (destroyed || isFinishing())
                return;

            if (msg.what == 41) {
                updateLoginView();
                checkLastBackupDate();

            } else if (msg.what == 1) {
                hideProgress();

            } else if (msg.what == 2) {
                if (lastBackupDate != null) {
                    // Milliseconds since the last backup; a date in the future gives a negative
                    // value and passes the check below.
                    long elapsedTime = TimeUtil.now() - lastBackupDate.getTime();

                    lastBackupDate.toLocaleString();

                    // 20 * 365 * 24 * 60 * 60 fits in an int (630,720,000), and the final 1000L
                    // makes the product a long, 630,720,000,000 ms, so a backup date more than
                    // about 20 years old leaves the label unchanged.
                    if (elapsedTime < 20 * 365 * 24 * 60 * 60 * 1000L) {
                        ((TextView) LoginActivity.this.findViewById(R.id.lastbackupstr_1))
                                .setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(lastBackupDate));
                    }
                }
            } else if (msg.what == 3 || msg.what == 4) {

                // Upload (3) and restore or delete (4) share the progress, toast and redraw steps;
                // only the toast text depends on isOperationSuccess.
                hideProgress();

                Toast.makeText(LoginActivity.this,
                        isOperationSuccess ? getString(R.string.success) : getString(R.string.failed), Toast.LENGTH_SHORT)
                        .show();

                updateLoginView();

                // Only an upload refreshes the last backup date
                if (msg.what == 3) {
                    checkLastBackupDate();
                }

            } else if(msg.what == 6) {
                hideProgress();
                updateLoginView();
            }
        }
    };


    // --- Lifecycle Methods ---

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initializeViews fills settingsCardView, which configureBackupArea
        // searches, and setupTermsText assigns termsCheckBox, which onClick reads on every login
        // tap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initializeViews();
        setupClickListeners();
        configureFirebase();
        applyProviderAvailability();
        // hmsAvailable and gmsAvailable are inherited from the base activity; without HMS the
        // HUAWEI service is never built and its button is hidden.
        if (hmsAvailable) {
            configureHuawei();
        } else {
            findViewById(R.id.huaweiButton).setVisibility(View.GONE);
        }
        configureBackupArea();
        setupTermsText();

        // The delete button is wired here rather than in setupClickListeners, so it opens a
        // confirmation dialog instead of going through onClick.
        findViewById(R.id.deleteAccountButton).setOnClickListener(v -> onDeleteClicked(v));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Initialize Session
        this.sessionManager = new UserSession(this);
        updateLoginView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh backup status on return
        UserData user = sessionManager.user;
        // Only a user with a positive server id has a backup date to fetch.
        if (user != null && user.userId > 0) {
            checkLastBackupDate();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgress();

        // An email-and-password account that is still unverified is signed out whenever the screen
        // stops, so an unverified login does not outlast the visit.
        FirebaseUser firebaseUser = this.firebaseAuth.getCurrentUser();

        if (firebaseUser != null) {
            // The code treats provider entry index 1 as the sign-in method; the same check is
            // repeated in signInListener.
            UserInfo firebaseUserInfo = firebaseUser.getProviderData().get(1);

            String providerId = firebaseUserInfo.getProviderId();

            if (providerId.contains("password") && !firebaseUser.isEmailVerified()) {
                signOut();
            }
        }
    }

    // --- Initialization & Setup ---

    private void initializeViews() {
        userNameText = findViewById(R.id.user_name);
        userEmailText = findViewById(R.id.user_e_mail);
        emailInput = findViewById(R.id.ed_input);
        passwordInput = findViewById(R.id.ps_input);
        userImage = findViewById(R.id.imgavatar);
        // Adjust Avatar Margin
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) userImage.getLayoutParams();
        // A negative top margin of a third of the screen width lifts the avatar over the view
        // above it; on a 1080 px wide screen the margin is -360 px.
        lp.setMargins(0, -displayMetrics.widthPixels / 3, 0, 0);
        userImage.setLayoutParams(lp);

        // Find Layouts
        loggedInLayout = findViewById(R.id.layout_user);
        loginLayout = findViewById(R.id.layout_form);
        verifyLayout = findViewById(R.id.layout_verify);
        backupCardView = findViewById(R.id.cardrb);
        settingsCardView = findViewById(R.id.cardrbS);
        footerLayout = findViewById(R.id.footer_layout);
    }

    private void setupClickListeners() {
        // Primary Actions
        findViewById(R.id.LoginButton).setOnClickListener(this);
        findViewById(R.id.SignUpButton).setOnClickListener(this);
        findViewById(R.id.signoutButton).setOnClickListener(this);
        findViewById(R.id.verifyButton).setOnClickListener(this);

        // Social Auth
        findViewById(R.id.googleButton).setOnClickListener(this);
        findViewById(R.id.huaweiButton).setOnClickListener(this);
        findViewById(R.id.resetPassButton).setOnClickListener(this);
        findViewById(R.id.appleButton).setOnClickListener(this);
    }

    private void configureFirebase() {
        // Failures are swallowed, leaving firebaseAuth null; useAppLanguage makes emails sent by
        // Firebase, such as verification and password reset, follow the app's language.
        try {
            firebaseAuth = FirebaseAuth.getInstance();
            firebaseAuth.useAppLanguage();
        } catch (Exception ignored) {
        }
    }

    private void applyProviderAvailability() {
        // The Apple flow here also runs through Firebase with the Google buttons, so both are
        // hidden together when gmsAvailable is false.
        if (!gmsAvailable) {
            findViewById(R.id.googleButton).setVisibility(View.GONE);
            findViewById(R.id.appleButton).setVisibility(View.GONE);
        }
    }

    private void configureHuawei() {
        // Default HUAWEI ID params plus id token and access token permissions
        AbstractAuthParams defaultParams = HuaweiIdAuthParams.I;
        AuthParamsBuilder paramsBuilder = new AuthParamsBuilder();
        paramsBuilder.scopes.addAll(defaultParams.B);
        HashSet permissions = paramsBuilder.permissions;
        permissions.addAll(defaultParams.A);
        Scope scope = AbstractAuthParams.C;
        paramsBuilder.scopes.add(scope);
        PermissionInfo idTokenPermission = new PermissionInfo();
        idTokenPermission.C = "idtoken";
        permissions.add(idTokenPermission);
        permissions.add(AbstractAuthParams.G);
        PermissionInfo accessTokenPermission = new PermissionInfo();
        accessTokenPermission.C = "https://www.huawei.com/auth/account/base.profile/accesstoken";
        permissions.add(accessTokenPermission);
        HuaweiIdAuthParams huaweiAuthParams = paramsBuilder.build();

        SignInOptions clientOptions = new SignInOptions();
        // The options object supplies the sub-app id that startHuaweiSignIn later reads from
        // clientOptions.
        huaweiIdAuthService = new HuaweiIdAuthServiceImpl(this, huaweiAuthParams, clientOptions, 60900100);
    }

    private void configureBackupArea() {

        // Restore Button
        findViewById(R.id.restorebtn).setOnClickListener(v -> onRestoreClicked(v));

        // Backup Button
        findViewById(R.id.backupbtn).setOnClickListener(v -> onBackupClicked(v));

        // The switches are looked up inside settingsCardView, so initializeViews must have run
        // first.
        wifiBackupSwitch = this.settingsCardView.findViewById(R.id.switchwifi);
        mobileBackupSwitch = this.settingsCardView.findViewById(R.id.switchmd);

        wifiBackupSwitch.setOnCheckedChangeListener(this::onWifiSwitchChanged);
        mobileBackupSwitch.setOnCheckedChangeListener(this::onMobileSwitchChanged);
    }

    // --- Login / Register / Logout Logic ---

    public final void registerWithEmail(String email, String password) {
        // validateInputs rereads the text fields rather than the arguments; onClick passes the
        // same field text, so both agree.
        if (!validateInputs())
            return;

        showProgress();
        // The listener is registered with the activity as its scope, so Firebase drops it if the
        // activity stops before the result arrives.
        this.firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, task -> onRegisterComplete(task));
    }

    public final void signInWithEmail(String email, String password) {

        if (!validateInputs()) {
            return;
        }

        showProgress();

        // Shares signInListener with the Google and Apple paths; this registration has no activity
        // scope.
        this.firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(signInListener);
    }

    /**
     * Shared completion for email, Google and Apple sign-in: an unverified password account stops
     * at the verify panel; any other success authorizes the session on a worker thread, and a
     * failure shows a toast and redraws.
     */
    public final OnCompleteListener signInListener = new OnCompleteListener() {
        @Override
        public void onComplete(Task task) {
            if (task.isSuccessful()) {
                FirebaseUser firebaseUser = LoginActivity.this.firebaseAuth.getCurrentUser();

                if (firebaseUser == null)
                    return;


                if (firebaseUser.getProviderData().get(1).getProviderId().contains("password") && !firebaseUser.isEmailVerified()) {
                    hideProgress();
                    // Keeps the user on the verify panel so they can request a new email; onStop
                    // will sign this account out.
                    LoginActivity.this.verifyLayout.setVisibility(View.VISIBLE);

                    LoginActivity.this.uiHandler.sendEmptyMessage(1);

                    Toast.makeText(LoginActivity.this, language == 1 ? "Email henüz doğrulanmamış, lütfen mail gelen kutunuzu kontrol ediniz." : "Email not verified yet, please check yopur inbox.", Toast.LENGTH_SHORT).show();

                    return;
                }

                // Authorization runs off the main thread; its message 41 then redraws and starts
                // the backup-date fetch, while hideProgress below runs at once without waiting for
                // it.
                new Thread(()-> handleUser(firebaseUser)).start();

            } else {
                try {
                    // Any exception raised while building the message, including a missing
                    // exception object, is caught so the failure path still reaches
                    // updateLoginView.
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getString(R.string.e_mail_login_failed) + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                updateLoginView();
            }

            LoginActivity.this.hideProgress();
        }

        public final void handleUser(FirebaseUser firebaseUser) {
            LoginActivity.this.sessionManager.authorize(firebaseUser);

            LoginActivity.this.uiHandler.sendEmptyMessage(41);

        }

    };

    /**
     * The Google ID token becomes a Firebase credential; the access token argument is null, so
     * only the ID token is used.
     */
    public final void signInWithGoogle(GoogleSignInAccount acct) {
        showProgress();

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(signInListener);
    }

    public final void signInWithApple() {
        // Apple sign-in goes through Firebase's generic OAuth provider, asking for the email and
        // name scopes and a locale matching the app's language setting.
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");

        provider.setScopes(new ArrayList<String>() {
            {
                add("email");
                add("name");
            }
        });

        provider.addCustomParameter("locale", AppHelper.toLanguageCode(language));

        // Determine if there are any pending login operations
        Task pendingResultTask = this.firebaseAuth.getPendingAuthResult();

        // A provider flow started earlier may still be running, for example after the activity was
        // recreated; the code attaches to it instead of starting a second one.
        if (pendingResultTask != null) {

            // There's something already here! Finish the sign-in for your user.
            pendingResultTask.addOnCompleteListener(signInListener);

            // Failures also reach signInListener through its complete callback, which shows the
            // toast, so this listener does nothing more.
            pendingResultTask.addOnFailureListener(e -> onAppleSignInPending(e));

        } else {

            // No pending intent
            Task resultTask = firebaseAuth.startActivityForSignInWithProvider(this, provider.build());

            resultTask.addOnCompleteListener(signInListener);

            resultTask.addOnFailureListener(e -> onAppleSignInError(e));

        }

    }

    /**
     * No-op callbacks; the error toast for a failed Apple sign-in comes from signInListener's
     * failure branch.
     */
    public static void onAppleSignInPending(Exception e) {
        // Failures are ignored.
    }

    public static void onAppleSignInError(Exception e) {
        // Failures are ignored.
    }

    /**
     * A HUAWEI ID user, marked by "HUAWEI" in the uid, is signed out by sending a "hwid.signout"
     * request through the HUAWEI service after reporting the call; any other user is signed out of
     * Firebase. Both paths then clear the session and post message 6 to redraw the login form.
     */
    public final void signOut() {
        UserData user = this.sessionManager.user;

        // With no session user nothing is signed out and no message is posted.
        if (user == null)
            return;


        if (user.uid.contains("HUAWEI")) {

            HuaweiIdAuthServiceImpl authClient = (HuaweiIdAuthServiceImpl) huaweiIdAuthService;
            SdkUtils.logInfo("[HUAWEIIDSDK]HuaweiIdAuthService", "signOut");
            // Empties the shared cache held by ColorGradientDrawable.instance before the sign-out
            // request is sent.
            ColorGradientDrawable.instance.cache.clear();
            Context context = authClient.context;
            // transId stays empty when the client has no context, and the request below is still
            // sent with it.
            String transId = "";
            if (context == null) {
                AnalyticsLog.warn("HiAnalyticsClient", "<reportEntry 3 param> context is null.");
            } else {
                // Report the sign-out call to the HMS analytics
                String appId = AppIdReader.getAppId(context);
                transId = SdkUtils.createTransactionId(appId, "hwid.signout");
                HashMap map = ReportParams.create(context, "hwid.signout");
                map.put("appid", appId);
                map.put("transId", transId);
                map.put("direction", "req");
                // Reports the same number that is passed to HuaweiIdAuthServiceImpl in configureHuawei.
                // Keep the two in step.
                map.put("version", AnalyticsReporter.formatVersion(String.valueOf(60900100)));
                // Read from a system property, falling back to "" when the property is absent.
                map.put("phoneType", PropertyReader.get("ro.logsystem.usertype", ""));
                AnalyticsReporter.getInstance();
                AnalyticsReporter.onEvent(context, "HMS_SDK_KIT_API_CALLED", map);
            }
            // The sign-out request carries an empty JSON object as its body, with the same
            // transaction id that was reported above.
            authClient.send(new AuthRequest("hwid.signout", new JSONObject().toString(), transId));

        } else {

            this.firebaseAuth.signOut();

        }

        // The session is cleared on both paths; this can run on a worker thread when called from
        // deleteAccount, which is why the redraw goes through uiHandler.
        this.sessionManager.clearSession();
        this.uiHandler.sendEmptyMessage(6);

    }

    /**
     * Firebase signs the new account in on creation, so sendVerificationEmail finds a current
     * user; onStop signs it out again while it is unverified.
     */
    public final void onRegisterComplete(Task task) {
        if (task.isSuccessful()) {
            Toast.makeText(this, language == 1 ? "Hesap Oluşturuldu. Lütfen malinizi doğrulayıp giriş yapınız" : "Account created. Please verify your email", Toast.LENGTH_SHORT).show();

            LoginActivity.this.sendVerificationEmail();
            LoginActivity.this.verifyLayout.setVisibility(View.VISIBLE);

        } else {

            try {

                String msg;
                // A collision means the email already has an account, which gets its own message;
                // any other error shows its text after the failed label.
                if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                    msg = getString(R.string.e_mail_frozen);
                } else {
                    msg = getString(R.string.failed) + " " + Objects.requireNonNull(task.getException()).getMessage();
                }
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        hideProgress();
    }

    // --- Backup & Restore Logic ---

    public final void checkLastBackupDate() {
        // A user id of 0 means no signed-in server account, so there is nothing to look up.
        if (sessionManager.getUserId() == 0)
            return;


        new Thread(()-> fetchLastBackupDate()).start();

    }

    /**
     * Runs on a worker thread: GETs backup/lastdate for the user and strips the quotes around the
     * returned JSON string before parsing it. Any failure, including a null response, leaves
     * lastBackupDate null, and message 2 is posted in every case.
     */
    public final void fetchLastBackupDate() {
        String response = null;
        // Reads the user straight from the session; the caller has already checked that the id is
        // not 0.
        int userId = sessionManager.user.userId;

        try {
            HashMap<String, String> params = new HashMap<>();

            params.put("userId", userId + "");

            response = PrayerService.sendRequest("user", "3.0", "backup/lastdate", "GET", null, params, null, 0L, false, false, false);

            lastBackupDate = DateUtils.parseAnyDate(response.replace("\"", "").trim());

        } catch (Exception e) {
            e.printStackTrace();
            lastBackupDate = null;
        }

        uiHandler.sendEmptyMessage(2);
    }

    private void onRestoreClicked(View v) {
        // The restore and backup buttons do nothing but show a toast unless
        // AppUtils.isConnectedOrTv reports a connection.
        if (AppUtils.isConnectedOrTv(LoginActivity.this))
            restoreBackup();
        else
            Toast.makeText(LoginActivity.this, getString(R.string.needtoconnecttothenet), Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the stored backup for the "user_sid" preference and applies it to preferences; a
     * missing backup counts as a failure. Message 4 is held back so the progress shows for a
     * while: an operation taking 400 ms gets a 1500 ms delay, about 1.9 s in total, while one
     * taking 2000 ms is reported at once.
     */
    public final void restoreBackup() {
        if (sessionManager.getUserId() == 0)
            return;


        showProgress();

        new Thread() {

            @Override
            public void run() {
                Date startDate = new Date();

                // The id comes from the "user_sid" preference, not from sessionManager, and is 0
                // when the preference is missing.
                OnlineBackup backup = BackupHelper.fetchBackup(preferences.getInt("user_sid", 0));

                if (backup != null) {

                    isOperationSuccess = BackupHelper.restoreBackup(backup, preferences, LoginActivity.this);

                } else {

                    isOperationSuccess = false;

                }

                long elapsedTime = TimeUtil.now() - startDate.getTime();

                uiHandler.sendEmptyMessageDelayed(4, elapsedTime >= 1500L ? 0L : 1500L);

            }

        }.start();
    }

    private void onBackupClicked(View v) {
        if (AppUtils.isConnectedOrTv(LoginActivity.this))
            uploadBackup();
        else
            Toast.makeText(LoginActivity.this, getString(R.string.needtoconnecttothenet), Toast.LENGTH_SHORT).show();
    }

    public final void uploadBackup() {
        if (sessionManager.getUserId() == 0)
            return;


        showProgress();

        new Thread() {

            @Override
            public void run() {
                Date startDate = new Date();

                // Builds the backup from the app's current state, serializes it to JSON with Gson
                // and uploads it under the "user_sid" preference.
                isOperationSuccess = BackupHelper.uploadBackup(preferences.getInt("user_sid", 0), new Gson().toJson(BackupHelper.createBackup(LoginActivity.this)));

                long elapsedTime = TimeUtil.now() - startDate.getTime();

                // Code 3 rather than 4, so handleMessage also refreshes the last backup date after
                // an upload.
                uiHandler.sendEmptyMessageDelayed(3, elapsedTime >= 1500L ? 0L : 1500L);

            }

        }.start();

    }

    /**
     * When the lock is set the change came from updateLoginView, so the handler clears the lock
     * and saves nothing; otherwise it flips the mirror flag and saves both settings.
     */
    public final void onWifiSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isSwitchesLocked()) {
            setSwitchesLocked(false);
            return;
        }

        // Flipped rather than copied from isChecked; each save ends with message 6, and
        // updateLoginView then reloads the flag from the user.
        isWifiBackupEnabled = !isWifiBackupEnabled;

        if (AppUtils.isConnectedOrTv(LoginActivity.this)) {
            saveSettingsAsync();
        } else {
            // Offline, the flag and the switch both stay flipped without being saved until the
            // next redraw reloads them.
            Toast.makeText(LoginActivity.this, getString(R.string.needtoconnecttothenet), Toast.LENGTH_SHORT).show();
        }

    }

    public final void onMobileSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isSwitchesLocked()) {
            setSwitchesLocked(false);
            return;
        }

        isMobileBackupEnabled = !isMobileBackupEnabled;

        if (AppUtils.isConnectedOrTv(LoginActivity.this)) {
            saveSettingsAsync();
        } else {
            Toast.makeText(LoginActivity.this, getString(R.string.needtoconnecttothenet), Toast.LENGTH_SHORT).show();
        }

    }

    public final void saveSettingsAsync() {
        // Unlike the other guards this one also rejects negative ids.
        if (sessionManager.getUserId() <= 0) {
            return;
        }

        showProgress();

        new Thread(()-> saveAutoBackupSettings()).start();

    }

    public final void saveAutoBackupSettings() {
        try {
            // The in-memory user copy is updated only when the server call reports success, so the
            // redraw in message 6 keeps the new values only then.
            if (sessionManager.setContactPreferences(isWifiBackupEnabled, isMobileBackupEnabled)) {
                UserData user = sessionManager.user;
                user.emailEnabled = this.isWifiBackupEnabled;
                user.pushEnabled = this.isMobileBackupEnabled;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always posts message 6, on success, failure or exception. updateLoginView then
            // reloads both switches from user, so a save that failed puts the switches back
            // to their stored state.
            uiHandler.sendEmptyMessage(6);
        }

    }

    // --- Deletion & Verification ---

    public final void sendVerificationEmail() {
        // The button stays disabled until onVerificationEmailSent runs, which prevents repeated
        // sends while one is in flight.
        findViewById(R.id.verifyButton).setEnabled(false);

        FirebaseUser firebaseUser = this.firebaseAuth.getCurrentUser();

        if (firebaseUser == null) {
            Toast.makeText(LoginActivity.this, "Error: User mail couldn't get", Toast.LENGTH_SHORT).show();

            return;
        }

        showProgress();

        // Activity-scoped listener; it passes the user along so the success toast can name the
        // address.
        firebaseUser.sendEmailVerification().addOnCompleteListener(this,
                task -> onVerificationEmailSent(firebaseUser, task));
    }

    public final void onVerificationEmailSent(FirebaseUser firebaseUser, Task task) {
        findViewById(R.id.verifyButton).setEnabled(true);

        try {
            Toast.makeText(this, task.isSuccessful() ?
                    getString(R.string.sended_e_mail, firebaseUser.getEmail()) :
                    getString(R.string.failed) + " " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        hideProgress();
    }

    public final void onDeleteClicked(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this);
        // Not cancelable, so a back press or an outside tap cannot dismiss it; only Yes, which
        // deletes, or Cancel closes it.
        alertDialogBuilder.setMessage(getString(R.string.deleteaccount)).setCancelable(false).setPositiveButton(getString(R.string.yes), (dialog, id) -> onDeleteConfirmed(dialog, id)).setNegativeButton(getString(R.string.cancel), LoginActivity::onDialogCancel);
        Dialog alertDialog = alertDialogBuilder.create();
        // Window features must be requested before the dialog builds its content, which happens
        // when it is first shown.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    public final void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
        showProgress();

        new Thread(()-> deleteAccount()).start();

    }

    /**
     * Runs on a worker thread: sends DELETE user/remove for the session user. A response of "true"
     * or an empty one counts as success, for example "false" fails; on success the session is
     * cleared and signOut posts 6, and message 4 follows 100 ms later with the toast.
     */
    public final void deleteAccount() {

        UserSession session = sessionManager;
        HashMap map = new HashMap<>();
        map.put("userId", "" + session.user.userId);
        String response = PrayerService.sendRequest("user", "3.0", "user/remove", "DELETE", null, map, null, 0L, false, false, false);

        if (!response.equals("true") && !TextUtils.isEmpty(response)) {
            isOperationSuccess = false;
        } else {
            session.clearSession();
            isOperationSuccess = true;
            signOut();
        }

        this.uiHandler.sendEmptyMessageDelayed(4, 100L);

    }

    /**
     * Any exception from cancelling the dialog is ignored.
     */
    public static void onDialogCancel(DialogInterface dialogInterface, int which) {
        try {
            dialogInterface.cancel();
        } catch (Exception ignored) {
        }
    }

    // --- Password Reset ---

    public final void sendPasswordReset() {
        // getEmailInput returns "" and marks the field when the address is invalid, so nothing is
        // sent then.
        String email = getEmailInput();
        if (TextUtils.isEmpty(email))
            return;

        findViewById(R.id.resetPassButton).setEnabled(false);

        showProgress();

        this.firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(task -> onPasswordResetComplete(email, task));
    }

    public final void onPasswordResetComplete(String email, Task task) {
        hideProgress();
        try {
            if (task.isSuccessful()) {
                Toast.makeText(this, getString(R.string.sended_password, email), Toast.LENGTH_SHORT).show();
                // The reset button is enabled again only in this branch.
                this.findViewById(R.id.resetPassButton).setEnabled(true);

            } else {
                Toast.makeText(this, task.getException() instanceof FirebaseAuthInvalidUserException ?
                        getString(R.string.e_mail_not_found) :
                        getString(R.string.failed) + " " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // --- Huawei Specific Logic ---

    public final void startHuaweiSignIn() {
        HuaweiIdAuthServiceImpl authClient = (HuaweiIdAuthServiceImpl) huaweiIdAuthService;
        SdkUtils.logInfo("[HUAWEIIDSDK]HuaweiIdAuthService", "getSignInIntent");
        Context context = authClient.context;
        HuaweiIdAuthParams authParams = (HuaweiIdAuthParams) authClient.params;
        // errorName names the step about to run, so the catch below logs the type that step can
        // throw.
        String errorName = "JSONException";
        try {
            new JSONObject("");
            errorName = "CloneNotSupportedException";
            authParams = authParams.C();
            authParams.H = "";
        } catch (JSONException | CloneNotSupportedException e) {
            SdkUtils.logError("[HUAWEIIDSDK]HuaweiIdAuthService", errorName);
        }
        // The sub-app id comes from the client options given to HuaweiIdAuthServiceImpl in configureHuawei.
        String subAppId = authClient.clientOptions.subAppId;
        SdkUtils.logInfo("[HUAWEIIDSDK]HuaweiIdAuthTool", "getSignInIntent enter");
        Intent signInIntent = new Intent("com.huawei.hms.jos.signIn");
        try {
            signInIntent.setPackage(context.getPackageName());
            signInIntent.setClass(context, HwidSignInActivity.class);
            String appId = AppIdReader.getAppId(context);
            String packageName = context.getPackageName();
            // A BroadcastRegistry is filled in as the ClientInfo and serialized into the first
            // extra.
            ClientInfo clientInfo = new BroadcastRegistry();
            clientInfo.appId = appId;
            clientInfo.packageName = packageName;
            clientInfo.sdkVersion = 61200300L;
            clientInfo.subAppId = subAppId;
            AuthParamsJson signInRequest = new AuthParamsJson();
            signInRequest.params = authParams;
            try {
                // A JSON failure is only logged; the intent is still started below, possibly
                // without these extras.
                signInIntent.putExtra("HUAWEIID_CP_CLIENTINFO", clientInfo.toJson());
                signInIntent.putExtra("HUAWEIID_SIGNIN_REQUEST", signInRequest.toJson());
            } catch (JSONException e) {
                SdkUtils.logError("[HUAWEIIDSDK]HuaweiIdAuthTool", "JSONException:".concat(e.getClass().getSimpleName()));
            }
        } catch (Exception e) {
            SdkUtils.logError("[HUAWEIIDSDK]HuaweiIdAuthTool", "Exception:".concat(e.getClass().getSimpleName()));
        }
        startActivityForResult(signInIntent, RC_HUAWEI_SIGN_IN);
    }

    /**
     * Runs on a worker thread; message 6 then redraws the screen from the session.
     */
    public final void saveHuaweiAccount(AuthHuaweiId huaweiAccount) {

        sessionManager.authorize(huaweiAccount);
        uiHandler.sendEmptyMessage(6);

    }

    public final void signInWithHuaweiId(AuthHuaweiId huaweiAccount) {

        new Thread(()-> saveHuaweiAccount(huaweiAccount)).start();

    }

    // --- Google Login Logic ---

    public final void startGoogleSignIn() {
        String clientId = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com";

        // The ID token requested here is what signInWithGoogle turns into a Firebase credential;
        // the client is rebuilt on every tap.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
        startActivityForResult(googleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
    }

    // --- Helpers ---
    public final String getEmailInput() {
        // Returns "" for an invalid address and sets the field error, so callers can test the
        // result with isEmpty.
        String email = emailInput.getText().toString();
        if (!isValidEmail(email)) {
            emailInput.setError(getString(R.string.emailadress));
            return "";
        }
        emailInput.setError(null);
        return email;
    }

    /**
     * Checks both fields before returning, so both error markers are updated in one pass; an empty
     * password fails.
     */
    public final boolean validateInputs() {
        boolean isValid = true;

        if (!isValidEmail(emailInput.getText().toString())) {
            emailInput.setError(getString(R.string.emailadress));
            isValid = false;
        } else {
            emailInput.setError(null);
        }

        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            passwordInput.setError(getString(R.string.emailadress));
            isValid = false;
        } else {
            passwordInput.setError(null);
        }

        return isValid;
    }

    public boolean isValidEmail(String target) {
        // Null or empty input is rejected before the regex runs.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Each branch that needs the terms checkbox falls through to the error below when it is
     * unticked; unknown ids return early.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.SignUpButton) {
            registerWithEmail(emailInput.getText().toString(), passwordInput.getText().toString());
            return;

        } else if (id == R.id.LoginButton) {

            if (termsCheckBox.isChecked()) {
                signInWithEmail(emailInput.getText().toString(), passwordInput.getText().toString());
                return;
            }

        } else if (id == R.id.signoutButton) {
            showProgress();
            signOut();
            return;

        } else if (id == R.id.verifyButton) {
            sendVerificationEmail();
            return;

        } else if (id == R.id.googleButton) {

            if (termsCheckBox.isChecked()) {
                startGoogleSignIn();
                return;
            }

        } else if (id == R.id.resetPassButton) {
            sendPasswordReset();
            return;

        } else if (id == R.id.huaweiButton) {

            if (termsCheckBox.isChecked()) {
                startHuaweiSignIn();
                return;
            }

        } else if (id == R.id.appleButton) {

            if (termsCheckBox.isChecked()) {
                signInWithApple();
                return;
            }

        } else {
            return;
        }

        termsCheckBox.setError("permission required");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google success is handled on the main thread by signInWithGoogle, and the return skips
        // updateLoginView because signInListener redraws later.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                OnSuccessListener successListener = acc -> signInWithGoogle((GoogleSignInAccount) acc);
                Task signInTask = task;
                signInTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                signInTask.addOnFailureListener(e -> e.getMessage());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == RC_HUAWEI_SIGN_IN) {

            // The parsed result settles a DatabaseProvider's task: an absent or unparsable extra
            // becomes an error with Status code 8, and a readable one becomes the account or its
            // own status error.
            DatabaseProvider resultSource = new DatabaseProvider();
            SdkUtils.logInfo("[HUAWEIIDSDK]HuaweiIdAuthTool", "getSignInResultFromIntent");
            SignInResult signInResult = null;
            if (data != null && data.hasExtra("HUAWEIID_SIGNIN_RESULT")) {
                String resultJson = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
                try {
                    signInResult = new SignInResult();
                    signInResult.fromJson(resultJson);
                } catch (JSONException e) {
                    SdkUtils.logError("[HUAWEIIDSDK]HuaweiIdAuthTool", "JSONException");
                    signInResult = null;
                }
            } else {
                SdkUtils.logError("[HUAWEIIDSDK]HuaweiIdAuthTool", "data or signInResult is null");
            }

            if (signInResult == null) {
                Status status = new Status(8, null);
                resultSource.setError(new StatusException(status));
            } else if (signInResult.status.C <= 0 && signInResult.account != null) {
                resultSource.setResult(signInResult.account);
            } else {
                resultSource.setError(new StatusException(signInResult.status));
            }

            ResultTask authHuaweiIdTask = resultSource.task;
            // A failed HUAWEI sign-in returns without a redraw or a message.
            if (!authHuaweiIdTask.isSuccessful()) {
                return;
            }

            AuthHuaweiId authHuaweiId = (AuthHuaweiId) authHuaweiIdTask.getResult();
            String emailAddress = authHuaweiId.F;

            // An account without an email address is not authorized; it is signed out and the
            // screen is redrawn below.
            if (emailAddress == null || emailAddress.isEmpty()) {

                Toast.makeText(LoginActivity.this, "Email address not provided", Toast.LENGTH_SHORT).show();
                LoginActivity.this.signOut();

            } else {
                signInWithHuaweiId(authHuaweiId);
                return;
            }

        } else {
            return;
        }

        // Reached after an exception in the Google branch or a HUAWEI account without email.
        updateLoginView();

    }

    /**
     * Draws the whole screen from sessionManager.user: with a user it shows the profile, the
     * avatar from the "user_avatar" preference, the verify panel while "user_verified" is false,
     * and the backup and settings cards; without one it shows only the login form.
     */
    public final void updateLoginView() {

        hideProgress();

        if (this.sessionManager.user != null) {
            //login profile
            loggedInLayout.setVisibility(View.VISIBLE);
            userNameText.setText(this.sessionManager.user.name);
            userEmailText.setText(this.sessionManager.user.email);
            userImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(preferences.getString("user_avatar", ""))) {
                RequestBuilder avatarRequest = (RequestBuilder) Glide
                        .with(userImage)
                        .load(preferences.getString("user_avatar", ""))
                        .centerCrop();
                avatarRequest.into(userImage);
            }

            loginLayout.setVisibility(View.GONE);

            if (!preferences.getBoolean("user_verified", false)) {
                // Inside this branch the expression is always true, so the verify button is
                // enabled whenever the panel shows.
                verifyLayout.findViewById(R.id.verifyButton).setEnabled(!preferences.getBoolean("user_verified", false));

                verifyLayout.setVisibility(View.VISIBLE);
            } else {
                verifyLayout.setVisibility(View.GONE);
            }

            findViewById(R.id.signoutButton).setVisibility(View.VISIBLE);

            settingsCardView.setVisibility(View.VISIBLE);
            // setChecked fires the listener only when the state changes, and the listener clears
            // the lock, so it is set again before the second switch and cleared at the end in case
            // neither switch changed.
            setSwitchesLocked(true);
            this.wifiBackupSwitch.setChecked(this.sessionManager.user.emailEnabled);
            isWifiBackupEnabled = this.sessionManager.user.emailEnabled;
            setSwitchesLocked(true);
            this.mobileBackupSwitch.setChecked(this.sessionManager.user.pushEnabled);
            isMobileBackupEnabled = this.sessionManager.user.pushEnabled;
            setSwitchesLocked(false);

            backupCardView.setVisibility(View.VISIBLE);

        } else {
            // Show Login UI
            loggedInLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.GONE);

            (this.findViewById(R.id.signoutButton)).setVisibility(View.GONE);

            backupCardView.setVisibility(View.GONE);
            settingsCardView.setVisibility(View.GONE);

            userImage.setVisibility(View.GONE);

        }

    }

    public boolean isSwitchesLocked() {
        return this.isSwitchUpdateLocked;
    }

    public void setSwitchesLocked(boolean val) {
        this.isSwitchUpdateLocked = val;
    }

    /**
     * Turns two phrases of the checkbox label into links: Turkish text is detected by "gizlilik",
     * otherwise the English phrases are used, and the label must contain both phrases of the
     * chosen language. Each link opens a bundled HTML asset picked by whether the locale's
     * language contains "tr".
     */
    public final void setupTermsText() {
        String fullText = "";
        AppCompatCheckBox checkBox = this.findViewById(R.id.acceptcb);
        this.termsCheckBox = checkBox;
        fullText = checkBox.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);
        ClickableSpan termsClick = new ClickableSpan() {
            public void onClick(View widget) {
                Locale phoneLocale = LoginActivity.this.getResources().getConfiguration().locale;
                String assetpage = phoneLocale.getLanguage().contains("tr") ? "terms_tr.html" : "terms_en.html";
                Intent htmlintent = new Intent(LoginActivity.this, HtmlKitapOkuyanActivity.class);
                htmlintent.putExtra("path", "/android_asset/" + assetpage);
                LoginActivity.this.startActivity(htmlintent);
            }
        };
        ClickableSpan privacyClick = new ClickableSpan() {
            public void onClick(View widget) {
                Locale phoneLocale = LoginActivity.this.getResources().getConfiguration().locale;
                String assetpage = phoneLocale.getLanguage().contains("tr") ? "tr.html" : "en.html";
                Intent htmlintent = new Intent(LoginActivity.this, HtmlKitapOkuyanActivity.class);
                htmlintent.putExtra("path", "/android_asset/" + assetpage);
                LoginActivity.this.startActivity(htmlintent);
            }
        };
        if (fullText.contains("gizlilik")) {
            spannableString.setSpan(termsClick, fullText.indexOf("kullanım şartlarını"), fullText.indexOf("kullanım şartlarını") + "kullanım şartlarını".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(privacyClick, fullText.indexOf("gizlilik sözleşmesini"), fullText.indexOf("gizlilik sözleşmesini") + "gizlilik sözleşmesini".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(termsClick, fullText.indexOf("Terms of Use"), fullText.indexOf("Terms of Use") + "Terms of Use".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(privacyClick, fullText.indexOf("Privacy Policy"), fullText.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.termsCheckBox.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the phrases
        // would only toggle the checkbox.
        this.termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
