/*
 * Activity that opens a hub connection and prints its events as text lines in txtMain. Each
 * onResume builds a new P_2 connection, registers handlers for four event names, and starts
 * SendMessageTask to send one greeting on a background thread. onPause calls O(null) on the
 * current connection. Every handler posts a Runnable with runOnUiThread, so txtMain is only
 * changed on the UI thread.
 */
package com.draverio.ezanvakti;

import Dh.A_2;
import Dh.B_2;
import Dh.N_2;
import Dh.O_2;
import Dh.P_2;
import Dh.S_2;
import Dh.a0_2;
import Dh.d_2;
import Dh.h0_2;
import Dh.r0_2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draverio.ezanvaktiproplus.BasePlusActivity;

public class SignalRActivity extends BasePlusActivity {

    public RelativeLayout rl_activity_main;
    public TextView txtMain;

    /**
     * Replaced on every onResume. onPause, MessageReceivedUpdater and the greeting task use
     * whichever connection is current at that moment.
     */
    public P_2 hubConnection;

    /**
     * Sends one greeting over the connection passed to execute. If M() throws, it logs the error
     * and stops without sending.
     */
    public class SendMessageTask extends AsyncTask<P_2, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(P_2... params) {

            P_2 hubConn = params[0];

            J2.B_2 stockHubProxy;
            try {
                stockHubProxy = hubConn.M();
            } catch (Exception e) {
                Log.e("SignalRActivity", "Hub proxy could not be created", e);
                return null;
            }

            // D() and E() on the state bracket the status check and the send in a try/finally. E()
            // therefore runs even when the status is not CONNECTED and the check throws.
            O_2 state = hubConn.P;
            try {

                stockHubProxy.D();
                String client = "JavaClient";
                N_2 myCon = state.C(true);
                // The greeting carries the client name and a text tagged with the L field of the
                // value from C(true), or null when that value is null.
                Object[] args = new Object[]{client, "Merhaba SignalR!" + " ben=" + (myCon != null ? myCon.L : null)};
                state.D();
                try {
                    // sending is only allowed while the connection is active
                    if (state.D != S_2.CONNECTED) {
                        throw new RuntimeException("The 'send' method cannot be called if the connection is not active.");
                    }
                    hubConn.G(args);
                } finally {
                    state.E();
                }

            } catch (Exception e) {
                // Failures are logged so a lost greeting leaves a trace.
                Log.e("SignalRActivity", "Greeting could not be sent", e);
            }

            return null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);

        // txtMain is created in code and added to this RelativeLayout. Every later event line is
        // appended to its text.
        rl_activity_main = (RelativeLayout) findViewById(R.id.rl_activity_main);

        //Create the TextView Dynamically
        txtMain = new TextView(this);
        txtMain.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        txtMain.setText("Baslad\u0131.");
        rl_activity_main.addView(txtMain);

    }


    @Override
    public void onPause() {
        // The null check skips the call when no connection has been built yet.
        if (hubConnection != null)
            hubConnection.O(null);
        super.onPause();
    }


    @Override
    public void onResume() {

        super.onResume();


        a0_2 options = new a0_2();
        // options.C is set to ALL before the three option fields are passed to the P_2
        // constructor.
        options.C = r0_2.ALL;
        Object hubDefaults = P_2.Q;
        hubConnection = new P_2(options.A, options.B, options.C);

        // Each event name is bound to a wrapper whose callback hands off to one of the post
        // methods below. The trailing class arguments give the types the callbacks cast their
        // parameters to.
        hubConnection.B("onconnected", new B_2(() -> postConnectedStatus()));


        d_2 approvedCallback = message -> postApprovedMessage((String) message);
        hubConnection.B("OnApproved", new A_2(approvedCallback), String.class);


        d_2 pullRequestCallback = message -> postPullRequest((String) message);
        hubConnection.B("pullRequestOpened", new A_2(pullRequestCallback), String.class);


        hubConnection.B("ReceiveMessage", new h0_2((clientName, message) ->
                showReceivedMessage((String) clientName, (String) message)), String.class, String.class);


        // The greeting runs on a background thread, so onResume returns without waiting for the
        // send.
        new SendMessageTask().execute(hubConnection);
    }


    /**
     * Hands the message to MessageReceivedUpdater on the UI thread, where it is appended to
     * txtMain.
     */
    public final void showReceivedMessage(final String clientName, final String message) {
        runOnUiThread(new MessageReceivedUpdater(this, message));

    }

    /**
     * Posts an ApprovedRunnable carrying the message to the UI thread.
     */
    public final void postApprovedMessage(final String message) {

        runOnUiThread(new ApprovedRunnable(this, message));
    }

    /**
     * Posts a PullRequestRunnable carrying the message to the UI thread.
     */
    public final void postPullRequest(final String message) {

        runOnUiThread(new PullRequestRunnable(this, message));

    }

    /**
     * Posts a ConnectedRunnable to the UI thread when the onconnected event fires.
     */
    public final void postConnectedStatus() {
        runOnUiThread(new ConnectedRunnable(this));


    }


}
