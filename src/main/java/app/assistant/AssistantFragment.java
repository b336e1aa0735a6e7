/*
 * Sets up the assistant chat screen and holds the state its helper classes read: session id,
 * decoded key, assistant version, views and adapter. onCreateView inflates rootView, and
 * onActivityCreated then finds the views and fills this state. onStart binds a MessageAdapter over
 * the application's pendingItems list, and onResume scrolls to the last row. The platform calls
 * these in that order, which the code needs because each step uses fields the one before it set.
 * Click listeners add user messages and query the server, and replies return through
 * messageHandler.
 */
package app.assistant;

import app.landebex.PrayerBaseFragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.StringHelper;

import java.util.ArrayList;
import java.util.UUID;

public final class AssistantFragment extends PrayerBaseFragment {


    public View rootView;

    /**
     * The first character is dropped and the remainder is Base64-decoded into apiKey in
     * onActivityCreated.
     */
    public final String encodedKey = "ATW9kZWxLZXlf";

    /**
     * Sent with every chat request by AskServerSupplier.
     */
    public String apiKey;



    public MessageAdapter chatAdapter;

    /**
     * Copied from the application object's lastTitle, so a recreated fragment keeps using the same
     * session.
     */
    public String sessionId;

    public String keyPayload;

    /**
     * Defaults to 2 until overwritten from the "asistan_version" preference; it is sent in
     * requests and passed to handleCommand.
     */
    public int assistantVersion = 2;

    public ListView messageList;
    public RecyclerView suggestionView;
    public EditText inputField;

    /**
     * Built during fragment construction, so its Looper is that of the constructing thread;
     * background replies reach the views through it.
     */
    public final MessageHandler messageHandler = new MessageHandler(this);




    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the Base64 decode further down, which reads keyPayload.
        keyPayload = encodedKey.substring(1);

        String lastTitle = ((EzanVaktiApplication) getHostActivity().getApplicationContext()).lastTitle;

        // a blank session id is replaced by a fresh one
        boolean blank = true;
        // The loop walks by code point, so a surrogate pair is checked once; an empty lastTitle
        // counts as blank.
        int length = lastTitle.length();
        for (int index = 0; index < length; ) {
            int codePoint = lastTitle.codePointAt(index);
            if (!Character.isWhitespace(codePoint)) {
                blank = false;
                break;
            }
            index += Character.charCount(codePoint);
        }

        if (blank) {

            // Only the text before the first ':' of the "fsmid" preference is kept, e.g. "abc:def"
            // gives "abc"; a missing preference gives an empty prefix.
            String prefix =  ((EzanVaktiApplication) getHostActivity().getApplicationContext()).prefs.getString("fsmid", "").split(":")[0];


            ((EzanVaktiApplication) getHostActivity().getApplicationContext()).lastTitle = StringHelper.concatThree("Android_", prefix, "_") +
                    "" + UUID.randomUUID();


        }



        // Read after the possible replacement, so sessionId is never the blank value.
        sessionId = ((EzanVaktiApplication) getHostActivity().getApplicationContext()).lastTitle;

        // A missing "asistan_version" preference leaves the version at 2.
        assistantVersion = ((EzanVaktiApplication) getHostActivity().getApplicationContext()).prefs.getInt("asistan_version", 2);

        messageList = (ListView) rootView.findViewById(R.id.opposite_chat_list);
        inputField = (EditText) rootView.findViewById(R.id.top_chat_item_message_box);
        final View item = rootView.findViewById(R.id.top_chat_item_send_button);
        item.setOnClickListener(new SendClickListener(this));

        // Flag 0 selects Base64.DEFAULT, and new String decodes the bytes with the platform
        // default charset.
        byte[] bz = Base64.decode(keyPayload.getBytes(), 0);
        apiKey = new String(bz);

        suggestionView = (RecyclerView) rootView.findViewById(R.id.suggestion_carousel);
        FragmentActivity activity = getHostActivity();


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Horizontal orientation lays the suggestions out as a single scrolling row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        suggestionView.setLayoutManager(layoutManager);

        final ArrayList suggestions = new ArrayList();

        // A regionId of 1 selects the Turkish list; any other value selects the English one.
        if (regionId == 1) {

            suggestions.add("Pusula düzgün çalışmıyor?");
            suggestions.add("Uyarılar düzgün çalışmıyor.");
            suggestions.add("Öğle vaktine ne kadar kaldı");
            suggestions.add("İkindi ezanı ne zaman okunuyor?");
            suggestions.add("Sabah ezanı okundu mu?");
            suggestions.add("Sabah ezanı uyarılarını aç");
            suggestions.add("İftar sayacını aç");
            // Under the "com.draverio.ezanvaktilite" package the Quran suggestions are left out.
            if (!getHostActivity().getPackageName().equals("com.draverio.ezanvaktilite")) {


                suggestions.add("Kur'an-ı Kerim ekranını aç");
                suggestions.add("Kuran'da 5. sayfayı aç");
                suggestions.add("Yasin suresini aç");
                suggestions.add("Ayetel Kürsi'yi aç");
                suggestions.add("3. cüzü aç");

            }
            suggestions.add("Ayarlar ekranını aç");


            suggestions.add("Ramazan bayramı ne zaman?");
            suggestions.add("Karanlık modu otomatik olarak ayarla");


            suggestions.add("Kuran radyoyu aç");

        } else {

            suggestions.add("Is the compass not working properly?");
            suggestions.add("Are the notifications not working properly?");
            suggestions.add("How much time is left until noon prayer?");
            suggestions.add("When is the afternoon prayer call?");
            suggestions.add("Has the morning prayer call been made?");
            suggestions.add("Enable morning prayer call notifications");
            suggestions.add("Start the iftar countdown");

            if (!getHostActivity().getPackageName().equals("com.draverio.ezanvaktilite")) {
                suggestions.add("Open the Quran screen");
                suggestions.add("Open page 5 in the Quran");
                suggestions.add("Open Surah Yasin");
                suggestions.add("Open Ayat al-Kursi");
                suggestions.add("Open the 3rd juz'");
            }
            suggestions.add("Open the settings screen");


            suggestions.add("When is Ramadan Eid?");
            suggestions.add("Set dark mode to automatic");


            suggestions.add("Open Quran radio");


        }


        // The adapter shows the suggestions in the order they were added above.
        SuggestionAdapter adapter = new SuggestionAdapter(this, suggestions);
        suggestionView.setAdapter(adapter);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.asistan_fragment, container, false);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        long delayMillis = 600;
        // onStart has already set the adapter by this point; the task runs on the list's thread
        // 600 ms later.
        messageList.postDelayed(new ScrollToBottomTask(this), delayMillis);
    }

    @Override
    public final void onStart() {
        super.onStart();

        FragmentActivity activity = getHostActivity();
        // The list lives on the application object, so messages added while paused or by an
        // earlier fragment instance appear when this adapter is bound.
        ArrayList allMyPendingChatMessages = ((EzanVaktiApplication) getHostActivity().getApplicationContext()).pendingItems;

        chatAdapter = new MessageAdapter(this, activity, allMyPendingChatMessages);
        messageList.setAdapter(chatAdapter);
    }


}
