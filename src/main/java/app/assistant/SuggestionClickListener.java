/*
 * Sends a tapped suggestion as if it had been typed. It appends a user message with the suggestion
 * text to the shared history and refreshes the list unless the fragment is paused. It then posts
 * the text through AskServerSupplier and ReplyConsumer off the calling thread.
 */
package app.assistant;

import android.view.View;

import com.draverio.ezanvakti.EzanVaktiApplication;

import java.util.Date;
import java.util.concurrent.CompletableFuture;

public final class SuggestionClickListener  implements View.OnClickListener  {

    public final SuggestionAdapter adapter;
    public final int position;

    public SuggestionClickListener(SuggestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String text = (String) adapter.suggestions.get(position);
        if (text.isEmpty()) return;

        final AssistantFragment fragment = this.adapter.fragment;
        // The input field is cleared even though the suggestion never passed through it, so any
        // half-typed text is discarded.
        fragment.inputField.setText("");
        final ChatMessage message = new ChatMessage();
        message.time = new Date();
        message.fromUser = true;
        message.text = text;
        ((EzanVaktiApplication) fragment.getHostActivity().getApplicationContext()).pendingItems.add(message);
        if(!fragment.isPaused) {

            fragment.chatAdapter.notifyDataSetChanged();
        }
        CompletableFuture.supplyAsync(new AskServerSupplier(fragment, text)).thenAccept(new ReplyConsumer(fragment));

    }



}
