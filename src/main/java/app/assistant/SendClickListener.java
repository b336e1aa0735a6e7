/*
 * Sends the typed text as a user message: it clears the field, appends the message to the shared
 * history and refreshes the list unless the fragment is paused. It then asks the server
 * asynchronously and hands the reply to ReplyConsumer.
 */
package app.assistant;

import android.view.View;

import com.draverio.ezanvakti.EzanVaktiApplication;

import java.util.Date;
import java.util.concurrent.CompletableFuture;

public final class SendClickListener implements View.OnClickListener {

    public final AssistantFragment fragment;


    public SendClickListener(AssistantFragment fragment) {

        this.fragment = fragment;

    }




    @Override
    public final void onClick(View v) {
        String text = fragment.inputField.getText().toString();
        if (text.isEmpty()) return;
        // Newlines are removed, so "a\nb" is sent as "ab".
        text = text.replace("\n","");
        fragment.inputField.setText("");
        ChatMessage message = new ChatMessage();
        message.time = new Date();
        message.fromUser = true;
        message.text = text;
        ((EzanVaktiApplication) fragment.getHostActivity().getApplicationContext()).pendingItems.add(message);
        if(!fragment.isPaused) {

            fragment.chatAdapter.notifyDataSetChanged();
        }
        // The user's row is added before the request starts, so it always precedes the reply that
        // ReplyConsumer delivers.
        CompletableFuture.supplyAsync(new AskServerSupplier(fragment, text)).thenAccept(new ReplyConsumer(fragment));

    }



}
