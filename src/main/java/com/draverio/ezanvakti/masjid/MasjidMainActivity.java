/*
 * Shows the signed-in user's masjids in a list and handles masjid links that either pair a masjid
 * with a client id or accept an invite. When an invite needs a verified phone, it also runs a
 * two-step phone check: send the number, then submit a code. Network calls run on new threads or
 * through CompletableFuture and never touch views directly. Each one posts a numbered message to
 * the handler, which updates the UI on the thread that created the activity. The masjids field is
 * written by those workers just before they post message 1 or 2, and the handler reads it only
 * after that message arrives.
 */
package com.draverio.ezanvakti.masjid;

import app.user.UserData;
import app.user.UserSession;

import app.masjid.LabeledItem;
import app.masjid.Masjid;
import app.masjid.MasjidApi;
import app.masjid.MasjidMainSorter;
import app.masjid.MasjidSpinnerClickListener;

import app.landebex.PrayerService;
import app.util5.AppUtils;
import phone.CountryCodes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.draverio.ezanvakti.LoginActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;

/**
 * The handler field's initializer runs during construction on the main thread, so the
 * argument-free Handler is bound to the main looper and every message code below is handled there.
 */
public class MasjidMainActivity extends BasePlusActivity {
    /**
     * Replaced wholesale by fetchMasjidsAndShow and fetchActiveMasjids on a worker thread; the
     * list adapter in message 1 wraps whichever list is current at that moment.
     */
    public ArrayList<Masjid> masjids = new ArrayList();
    public ListView masjidList;
    public TextView emptyView;
    public LinearLayout layoutContainer;
    /**
     * Rebuilt in message 2 from masjids with status above zero; its order matches the names array
     * in showMasjidChooser, so a chooser index maps straight back to a masjid.
     */
    public ArrayList<Masjid> activeMasjids = new ArrayList();
    public String mosqueId;
    public MasjidApi masjidRepository;
    /**
     * Set only from the id parameter of a masjid link; it is sent as clientId when pairing and
     * passed on to the add screen.
     */
    public String clientGuid;
    public UserSession userManager;
    /**
     * Reloaded from a fresh UserSession in onCreate and onResume; null means nobody is signed in,
     * and several paths send the user to the login screen in that case.
     */
    public UserData user;
    /**
     * Message codes: 1 list loaded, 2 active masjids loaded, 3 and 4 pairing succeeded or failed,
     * 5 invite details, 6 invite accept result, 7 phone status refreshed, 8 phone number sent, 9
     * code checked. Workers put results in obj and arg2.
     */
    public final Handler handler = new Handler() {
        // Passes the signed-in user, the tapped masjid and its notification flag to the detail
        // screen.
        public final void openMasjidDetail(AdapterView adapterView, View view, int position, long id) {
            Intent intent = new Intent(MasjidMainActivity.this, MasjitDeailActivity.class);
            intent.putExtra("user", MasjidMainActivity.this.user);
            // The position indexes the list the adapter was built from in message 1.
            Masjid masjid = (Masjid) adapterView.getItemAtPosition(position);
            intent.putExtra("masjid", masjid);
            intent.putExtra("notification", masjid.userNotificationEnabled);
            MasjidMainActivity.this.startActivity(intent);
        }

        // Runs on a worker thread started from message 5: it refreshes the user's phone status,
        // then posts message 7 so the phone check is read again on the main thread.
        public final void startInviteFlow(String inviteId) {
            UserSession.fetchPhoneStatus(MasjidMainActivity.this.user);
            Message msg = handler.obtainMessage(7, inviteId);
            handler.sendMessage(msg);
        }

        // For messages 6, 8 and 9, arg2 == 0 signals success
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is marked destroyed are dropped, so a late
            // network result never touches views that are gone.
            if (!MasjidMainActivity.this.destroyed) {
                if (msg.what == 1) {
                    MasjidMainActivity.this.hideProgress();
                    // An empty or null result swaps the list for the empty-state text and skips
                    // building an adapter.
                    if (MasjidMainActivity.this.masjids == null || MasjidMainActivity.this.masjids.isEmpty()) {
                        MasjidMainActivity.this.masjidList.setVisibility(View.GONE);
                        MasjidMainActivity.this.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    MasjidMainActivity.this.emptyView.setVisibility(View.GONE);
                    MasjidMainActivity.this.masjidList.setVisibility(View.VISIBLE);
                    // A new adapter is built on each load instead of notifying an old one, because
                    // masjids may now be a different list object.
                    MasjidMainActivity.this.masjidList.setAdapter(MasjidMainActivity.this.new MasjidListAdapter(MasjidMainActivity.this, 0, MasjidMainActivity.this.masjids));
                    MasjidMainActivity.this.masjidList.setOnItemClickListener((adapterView, view, position, id) -> openMasjidDetail(adapterView, view, position, id));
                } else if (msg.what == 2) {
                    MasjidMainActivity.this.hideProgress();
                    MasjidMainActivity.this.activeMasjids = new ArrayList();
                    Iterator it = MasjidMainActivity.this.masjids.iterator();
                    while (it.hasNext()) {
                        Masjid masjid = (Masjid) it.next();
                        // Only masjids with status > 0 are offered for pairing. With none, the
                        // user goes to add one instead.
                        if (masjid.status > 0) {
                            MasjidMainActivity.this.activeMasjids.add(masjid);
                        }
                    }
                    if (MasjidMainActivity.this.activeMasjids.isEmpty()) {
                        MasjidMainActivity.this.openAddMasjid();
                    } else {
                        MasjidMainActivity.this.showMasjidChooser();
                    }
                } else if (msg.what == 3) {
                    Toast.makeText(MasjidMainActivity.this, MasjidMainActivity.this.getString(R.string.msg_masjid_bagli), Toast.LENGTH_SHORT).show();
                } else if (msg.what == 4) {
                    Toast.makeText(MasjidMainActivity.this, MasjidMainActivity.this.getString(R.string.msg_islem_hata), Toast.LENGTH_SHORT).show();
                } else if (msg.what == 5) {
                    MasjidMainActivity.this.hideProgress();
                    try {
                        // obj is the raw invite-detail response. A failed request leaves the
                        // string "-99", which is not a JSON object, so parsing throws and the
                        // catch below shows the generic error toast.
                        JSONObject jSONObject = new JSONObject((String) msg.obj);
                        boolean expired = jSONObject.getBoolean("expired");
                        int role = jSONObject.getInt("role");
                        String inviteId = jSONObject.getString("inviteId");
                        if (expired) {
                            Toast.makeText(MasjidMainActivity.this, MasjidMainActivity.this.getString(R.string.msg_davet_expired), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean volunteer;
                        // Role 0 counts as volunteer: a volunteer only needs to be signed in,
                        // while any other role also needs a verified phone.
                        if (role == 0) {
                            volunteer = true;
                        } else {
                            volunteer = false;
                        }
                        // Example: role 0 with a signed-in user accepts at once; role 1 with
                        // phoneVerified false and a nonzero userId falls through to the
                        // phone-status refresh below.
                        if ((volunteer && MasjidMainActivity.this.user != null) || (MasjidMainActivity.this.user != null && MasjidMainActivity.this.user.phoneVerified)) {
                            MasjidMainActivity.this.startAcceptInvite(inviteId);
                        } else if (MasjidMainActivity.this.user == null || MasjidMainActivity.this.user.userId == 0) {
                            Toast.makeText(MasjidMainActivity.this, MasjidMainActivity.this.getString(R.string.msg_login_gerekli), Toast.LENGTH_SHORT).show();
                            MasjidMainActivity.this.startActivity(new Intent(MasjidMainActivity.this, LoginActivity.class));
                        } else {
                            // Progress stays visible until message 7 hides it.
                            MasjidMainActivity.this.showProgress();
                            new Thread(() -> startInviteFlow(inviteId)).start();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MasjidMainActivity.this, MasjidMainActivity.this.getString(R.string.msg_islem_hata), Toast.LENGTH_SHORT).show();
                    }
                } else if (msg.what == 6) {
                    MasjidMainActivity.this.hideProgress();
                    if (msg.arg2 == 0) {
                        MasjidMainActivity.this.loadMasjids();
                        return;
                    }
                    Toast.makeText(MasjidMainActivity.this, MasjidMainActivity.this.getString(R.string.msg_islem_hata), Toast.LENGTH_SHORT).show();
                } else if (msg.what == 7) {
                    MasjidMainActivity.this.hideProgress();
                    try {
                        // The phone flag is read again here because the refresh in startInviteFlow
                        // may have changed it; without a verified phone the user is asked to
                        // verify before the invite is accepted.
                        if (MasjidMainActivity.this.user.phoneVerified) {
                            MasjidMainActivity.this.startAcceptInvite((String) msg.obj);
                            return;
                        }
                        Toast.makeText(MasjidMainActivity.this, MasjidMainActivity.this.getString(R.string.msg_phone_verify_required), Toast.LENGTH_SHORT).show();
                        MasjidMainActivity.this.showPairingDialog((String) msg.obj);
                    } catch (Exception e) {
                        Toast.makeText(MasjidMainActivity.this, MasjidMainActivity.this.getString(R.string.msg_islem_hata), Toast.LENGTH_SHORT).show();
                    }
                } else if (msg.what == 8) {
                    MasjidMainActivity.this.hideProgress();
                    Dialog dialog = (Dialog) msg.obj;
                    // On failure the send button is enabled again so the number can be resent, and
                    // the code input stays hidden.
                    if (msg.arg2 != 0) {
                        ((TextView) dialog.findViewById(R.id.txtWarning)).setText(MasjidMainActivity.this.getString(R.string.msg_islem_hata));
                        dialog.findViewById(R.id.btnAction1).setEnabled(true);
                    } else {
                        // 600 seconds gives a ten-minute window. Until it runs out, sending
                        // another number is disabled and only code submission is enabled.
                        MasjidMainActivity.this.startCountdown((TextView) dialog.findViewById(R.id.txtDescription), 600);
                        dialog.findViewById(R.id.layoutInput).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.btnAction2).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.btnAction1).setEnabled(false);
                        dialog.findViewById(R.id.btnAction2).setEnabled(true);
                    }
                } else if (msg.what == 9) {
                    MasjidMainActivity.this.hideProgress();
                    Dialog dialog = (Dialog) msg.obj;
                    // On success the local flag is set so later invites skip verification in this
                    // session. The invite id comes back from the tag that showPairingDialog put on
                    // btnAction1.
                    if (msg.arg2 == 0) {
                        MasjidMainActivity.this.user.phoneVerified = true;
                        dialog.dismiss();
                        MasjidMainActivity.this.startAcceptInvite((String) dialog.findViewById(R.id.btnAction1).getTag());
                        return;
                    }
                    ((TextView) dialog.findViewById(R.id.txtError)).setText("Code not verified");
                    // Enables submit again so the user can correct the code and retry.
                    dialog.findViewById(R.id.btnAction2).setEnabled(true);
                }
            }
        }
    };

    /**
     * Renders one row per masjid with its name, member count, a check mark for masjids with status
     * above zero and a warning for such masjids with few members.
     */
    public class MasjidListAdapter extends ArrayAdapter<Masjid> {
        /**
         * Fetched on the first getView call and reused for every later row.
         */
        public LayoutInflater controleInflater=null;

        public MasjidListAdapter(Context context,
                                     int textViewResourceId,
                                     ArrayList<Masjid> masjids) {
            super(context, textViewResourceId, masjids);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View output;
            TextView txtMasjidName;
            TextView txtCount;
            TextView txtWarning;
            ImageView imgChecked;
            if (controleInflater == null)
                controleInflater = (LayoutInflater) getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
            output = convertView;

            // Rows handed back by the ListView are reused, so every view below is set on each call
            // and no old row state is kept.
            if (output == null) {
                output = controleInflater.inflate(R.layout.list_item_bagli_masjid, null);
            }

            txtMasjidName = (TextView) output.findViewById(R.id.txtTitle);
            txtCount = (TextView) output.findViewById(R.id.txtDescription);
            txtWarning = (TextView) output.findViewById(R.id.txtWarning);
            imgChecked = (ImageView) output.findViewById(R.id.imgChecked);

            Masjid m = this.getItem(position);

            txtMasjidName.setText(m.name);
            txtCount.setText(m.memberCount+"");

            // Example: status 1 with memberCount 2 shows both the check mark and the warning;
            // status 1 with 3 members shows only the check; status 0 hides both.
            if(m.status>0) {
                imgChecked.setVisibility(View.VISIBLE);
                if(m.memberCount<3){
                    txtWarning.setVisibility(View.VISIBLE);
                } else {
                    txtWarning.setVisibility(View.GONE);
                }
            } else {
                imgChecked.setVisibility(View.GONE);
                txtWarning.setVisibility(View.GONE);
            }

            return output;
        }

    }

    /**
     * Counts down in one-second ticks and shows the time left as mm:ss in the given text view.
     */
    private void startCountdown(TextView textView, int seconds) {
        new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onFinish() {
                // When time runs out the buttons are reached through the text view's root view,
                // which is the dialog's content.
                textView.setText("00:00");
                // The code has run out, so a new one can be requested.
                textView.getRootView().findViewById(R.id.btnAction1).setEnabled(true);
                textView.getRootView().findViewById(R.id.btnAction2).setEnabled(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(formatTime(millisUntilFinished));
            }
        }.start();
    }

    /**
     * Takes milliseconds and returns whole minutes and seconds. Example: 65,000 ms gives
     * 65000/60000 = 1 and 65 % 60 = 5, so "01:05". Minutes wrap at 60.
     */
    private String formatTime(long millis) {
        return String.format("%02d:%02d", (int) (millis / 60000 % 60), ((int) (millis / 1000)) % 60);
    }

    /**
     * Without a signed-in user the login screen opens instead of the search screen.
     */
    private void openMasjidSearch(View view) {
        startActivity(this.user == null ? new Intent(this, LoginActivity.class) : new Intent(this, MasjitFindActivity.class));
    }

    // Orders the country-code entries by their label
    public static int compareLabels(LabeledItem first, LabeledItem second) {
        // String.compareTo is lexicographic, so "+20" sorts before "+3"; a null label on the first
        // item throws.
        return first.label.compareTo(second.label);
    }

    /**
     * Without a user this opens login. Otherwise the add screen gets the user, plus the link's
     * client id and the mosque id only when they are set.
     */
    public final void openAddMasjid() {
        Intent intent;
        if (this.user == null) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MasjidAddActivity.class);
            intent.putExtra("user", this.user);
            // Extras that were never set are left out, so the add screen can tell their absence
            // apart from a value.
            if (this.clientGuid != null) {
                intent.putExtra("guid", this.clientGuid);
            }
            if (this.mosqueId != null) {
                intent.putExtra("mescitId", this.mosqueId);
            }
        }
        startActivity(intent);
    }

    /**
     * Lists the active masjids by name. Picking one pairs it, and the positive button abandons the
     * choice and opens the add screen.
     */
    public final void showMasjidChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.msg_baglanacak_masjit));
        String[] names = new String[this.activeMasjids.size()];
        for (int i = 0; i < this.activeMasjids.size(); i++) {
            names[i] = this.activeMasjids.get(i).name;
        }
        // which is the tapped row index and lines up with activeMasjids because names was filled
        // in the same order.
        builder.setItems(names, (dialogInterface, which) -> onMasjidChosen(dialogInterface, which));
        builder.setPositiveButton(getString(R.string.msg_vazgec), (dialogInterface, which) -> onChooserCancelled(dialogInterface, which));
        builder.show();
    }

    /**
     * Without a connection nothing happens and no message is posted, so the user gets no feedback.
     */
    public final void pairMasjid(Masjid masjid) {
        if (AppUtils.isConnectedOrTv(this)) {
            new Thread(() -> pairMasjidRequest(masjid)).start();
        }
    }

    /**
     * Builds the phone-verification dialog. At first only the country-code spinner, the number
     * field and the send button are usable; message 8 reveals the code input and the submit button
     * once the number is accepted.
     */
    public final void showPairingDialog(final String inviteId) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.setContentView(R.layout.dialog_masjid_verify_phone);
        dialog.setCancelable(true);
        final AppCompatSpinner spinnerCountryCode = (AppCompatSpinner) dialog.findViewById(R.id.spinnerCountryCode);
        final TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        final TextView txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        ((CardView) dialog.findViewById(R.id.layoutInput)).setVisibility(View.GONE);
        final Button button1 = (Button) dialog.findViewById(R.id.btnAction1);
        final Button button2 = (Button) dialog.findViewById(R.id.btnAction2);
        // The invite id rides on the send button's tag until message 9 reads it back after a
        // successful code check.
        button1.setTag(inviteId);
        button2.setVisibility(View.GONE);
        button1.setOnClickListener(new MasjidSpinnerClickListener(this, dialog, spinnerCountryCode));
        // Submit checks the typed code in the background, and the result comes back as message 9.
        button2.setOnClickListener((view) -> submitCode(dialog, view));

        CountryCodes instance = CountryCodes.getInstance();
        ArrayList<LabeledItem> spinnerDataList = new ArrayList();
        // Each known calling code becomes an entry labelled with a plus sign, e.g. code 90 becomes
        // "+90" with id 90.
        for (Integer num : Collections.unmodifiableSet(instance.callingCodes.keySet())) {
            spinnerDataList.add(new LabeledItem("+" + num, num));
        }
        Collections.sort(spinnerDataList, new MasjidMainSorter());

        ArrayAdapter<LabeledItem> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerDataList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCountryCode.setAdapter(adapter);

        // The network country, upper-cased, picks the initial calling code. If no entry matches,
        // the spinner keeps its default first position.
        String networkCountryIso = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        for (int i = 0; i < spinnerDataList.size(); i++) {
            if (spinnerDataList.get(i).id == instance.countryCodeFor(networkCountryIso.toUpperCase())) {
                spinnerCountryCode.setSelection(i);
                break;
            }
        }
        dialog.show();
    }

    /**
     * Progress is hidden by message 6 once the accept request finishes.
     */
    public final void startAcceptInvite(String inviteId) {
        showProgress();
        new Thread(() -> acceptInviteRequest(inviteId)).start();
    }

    /**
     * Handles a link that carried a client id. Without a signed-in user it goes straight to the
     * add screen; with one, it loads the masjids that can be paired. Without a connection it does
     * nothing.
     */
    public final void loadMasjidFromLink() {
        if (AppUtils.isConnectedOrTv(this)) {
            if (this.user == null) {
                openAddMasjid();
            } else {
                loadActiveMasjidsAsync(); // shows the progress and loads on its own thread
            }
        }
    }

    /**
     * Progress is hidden by message 5, which also gets the response or the "-99" marker.
     */
    public final void lookupInvite(String inviteId) {
        showProgress();
        new Thread(() -> fetchInviteDetail(inviteId)).start();
    }

    /**
     * Parses the query that follows "masjid" in a masjid link. An id parameter starts pairing;
     * otherwise an invite parameter starts invite lookup. If both are present, id wins.
     */
    public final void handleDeepLink(Uri uri) {
        if (uri.toString().contains("prayerapp.example/masjid")) {
            try {
                // Takes the text after the first "masjid", e.g. "?id=abc&x=1". A link that ends
                // right after "masjid" yields a single piece, so index 1 throws and the catch
                // below logs it.
                String cleanString = uri.toString().split("masjid")[1];

                HashMap<String, String> m = new HashMap<>();
                if (cleanString != null && !cleanString.isEmpty()) {
                    for (String value : cleanString.split("&")) {
                        String[] dd = value.split("=");
                        // Example: "?id=abc" becomes key "id" and value "abc". A part with no "="
                        // maps to an empty value, and values are URL-decoded as UTF-8.
                        m.put(dd[0].replace("?", ""), URLDecoder.decode((dd.length > 1 ? dd[1] : ""), "UTF-8"));
                    }
                }

                // Single quotes are stripped from both values before use.
                if (m.containsKey("id")) {
                    clientGuid = m.get("id").replace("'", "");
                    loadMasjidFromLink();
                } else if (m.containsKey("invite")) {
                    lookupInvite(m.get("invite").replace("'", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on a worker thread. It posts the invite accept request and reports to message 6 with
     * arg2 0 when the response is empty or "true" (any letter case), and 1 otherwise. Any
     * exception, including a null user, also counts as failure.
     */
    public final void acceptInviteRequest(String inviteId) {
        Message obtainMessage;
        boolean accepted;
        UserData userData = this.user;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.accumulate("userId", userData.userId);
            jSONObject.accumulate("inviteId", inviteId);
            String response = PrayerService.sendRequest("masjid", "1.0", "masjid/invite-accept", "POST", jSONObject.toString(), null, null, 0, false, false, true);
            if(response.equals("") || Boolean.parseBoolean(response))
                accepted = true;
            else
                accepted = false;
        } catch (Exception e) {
            accepted = false;
        }

        // The invite id goes along as obj, although message 6 only reads arg2.
        obtainMessage = this.handler.obtainMessage(6, inviteId);
        obtainMessage.arg2 = accepted ? 0 : 1;

        this.handler.sendMessage(obtainMessage);
    }

    /**
     * Same fetch as fetchMasjidsAndShow, but it posts message 2 so the handler offers a pairing
     * choice instead of redrawing the list.
     */
    public final void fetchActiveMasjids() {
        UserData user = this.user;
        this.masjids = MasjidApi.listUserMasjids(user);
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Progress is hidden when message 2 is handled.
     */
    public final void loadActiveMasjidsAsync() {
        showProgress();
        new Thread(() -> fetchActiveMasjids()).start();
    }

    public final void fetchInviteDetail(String inviteId) {
        // "-99" is the failure marker that message 5 turns into an error toast, because it does
        // not parse as a JSON object.
        String responseText = "-99";

        try {
            HashMap<String, String> m = new HashMap();
            m.put("id", inviteId);
            responseText = PrayerService.sendRequest("masjid", "1.0", "masjid/invite-detail", "GET", null, m, null, 0, false, false, true);
        } catch (Exception e) {
            responseText = "-99";
        }
        Message obtainMessage = this.handler.obtainMessage(5, responseText);
        this.handler.sendMessage(obtainMessage);
    }

    /**
     * Runs on a worker thread. It replaces masjids and then posts message 1, so the handler always
     * reads the freshly fetched list.
     */
    public final void fetchMasjidsAndShow() {
        UserData user = this.user;
        this.masjids = MasjidApi.listUserMasjids(user);
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesajit_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.userManager = new UserSession(this);
        this.user = this.userManager.user;
        this.masjidRepository = new MasjidApi();
        // A link is handled before the list views are looked up. Any view updates it causes arrive
        // as handler messages, which run only after onCreate returns on this same thread.
        Uri data = getIntent().getData();
        if (data != null) {
            handleDeepLink(data);
        }
        this.masjidList = (ListView) findViewById(R.id.masjidList);
        // The txtTitle view in this layout is used as the empty-state text.
        this.emptyView = (TextView) findViewById(R.id.txtTitle);
        // The search button opens masjid search, or login when no user is signed in.
        findViewById(R.id.btnAction1).setOnClickListener((view) -> openMasjidSearch(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ayarlar, menu);
        // The first menu item gets the cancel string as its title, whatever the menu resource
        // sets.
        menu.getItem(0).setTitle(getString(R.string.msg_vazgec));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A link opened while the activity is already running is handled the same way as at creation.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            handleDeepLink(data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The item with id refresh opens the add-masjid screen; all other items go to the base
        // class.
        if (menuItem.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(menuItem);
        }
        openAddMasjid();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is read again on every resume, so a login finished on another screen is
        // picked up here.
        this.userManager = new UserSession(this);
        this.user = this.userManager.user;
        // Reloads the list on every return to the screen; this does nothing without a user or a
        // connection.
        loadMasjids();
    }

    /**
     * Pairing starts before the dialog closes, and its result arrives later as toast message 3 or
     * 4.
     */
    public final void onMasjidChosen(DialogInterface dialogInterface, int which) {
        pairMasjid(this.activeMasjids.get(which));
        dialogInterface.dismiss();
    }

    /**
     * Cancelling the chooser leads on to adding a masjid.
     */
    public final void onChooserCancelled(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        openAddMasjid();
    }

    /**
     * Runs on a worker thread. It pairs the chosen masjid with the client id from the link and
     * reports 3 on success or 4 on failure.
     */
    public final void pairMasjidRequest(Masjid masjid) {
        boolean paired;
        String guid=clientGuid;

        try {
            HashMap<String, String> m = new HashMap();
            m.put("masjidId", masjid.id);
            m.put("clientId", guid);
            String response = PrayerService.sendRequest("masjid", "1.0", "masjid/pair-withid", "POST", null, m, null, 0, false, false, false);
            // As with invite accept, an empty response or "true" in any letter case counts as
            // success; an exception counts as failure.
            paired = response.equals("") || Boolean.parseBoolean(response);
        } catch (Exception e) {
            paired = false;
        }

        handler.sendEmptyMessage(paired ? 3 : 4);
    }

    public final void onPhoneVerifyResult(Dialog dialog, String result) {
        int success = Boolean.parseBoolean(result) ? 1 : 0;
        Message obtainMessage = this.handler.obtainMessage(8, dialog);
        // Boolean.parseBoolean gives 1 for "true" in any letter case and 0 otherwise, and XOR
        // with 1 flips it, so arg2 is 0 on success and 1 on failure, matching the handler's
        // rule. A null result counts as failure.
        obtainMessage.arg2 = success ^ 1;
        this.handler.sendMessage(obtainMessage);
    }

    /**
     * When skip is true nothing is sent. Otherwise the warning is cleared, progress is shown, and
     * the number is sent off the main thread, with the result reported as message 8.
     */
    public final void verifyPhoneCode(boolean skip, Dialog dialog, AppCompatSpinner spinner, View view) {
        if (!skip) {
            ((TextView) dialog.findViewById(R.id.txtWarning)).setText("");
            showProgress();

            CompletableFuture.supplyAsync(() -> sendPhoneNumber(spinner, dialog)).thenAccept((result) -> onPhoneVerifyResult(dialog, result));
        }
    }

    /**
     * Returns the server's reply to the typed code, or null if anything throws. The reply is then
     * read as a boolean in onCodeVerifyResult.
     */
    public final String readVerificationCode(Dialog dialog) {
        String result;

        try {
            UserData userData = this.user;
            String code = ((EditText) dialog.findViewById(R.id.editTextOTP)).getText().toString();
            result = UserSession.verifyPhoneOtp(userData, code);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Uses the same 0-for-success arg2 mapping as onPhoneVerifyResult, but for message 9; a null
     * reply counts as failure.
     */
    public final void onCodeVerifyResult(Dialog dialog, String result) {
        int success = Boolean.parseBoolean(result) ? 1 : 0;
        Message obtainMessage = handler.obtainMessage(9, dialog);
        obtainMessage.arg2 = success ^ 1;
        handler.sendMessage(obtainMessage);
    }

    public final void submitCode(Dialog dialog, View view) {
        // The check runs off the main thread and the dialog is updated only through the handler.
        CompletableFuture.supplyAsync(() -> readVerificationCode(dialog)).thenAccept((result) -> onCodeVerifyResult(dialog, result));
    }

    /**
     * Builds the full number from the selected spinner entry's string form followed by the typed
     * digits. It saves that on the user before calling the service, so the value stays even if the
     * call fails; failures return null.
     */
    public final String sendPhoneNumber(AppCompatSpinner spinner, Dialog dialog) {
        String result;
        try {
            this.user.phone = spinner.getSelectedItem().toString() + ((EditText) dialog.findViewById(R.id.editTextPhone)).getText().toString();
            UserData userData = this.user;
            result = UserSession.setPhone(userData);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Does nothing when no user is signed in or there is no connection; otherwise progress stays
     * visible until message 1.
     */
    public final void loadMasjids() {
        if (this.user != null && AppUtils.isConnectedOrTv(this)) {
            showProgress();
            new Thread(() -> fetchMasjidsAndShow()).start();
        }
    }
}
