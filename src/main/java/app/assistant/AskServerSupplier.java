/*
 * Builds the assistant request for one piece of user text and posts it, for use with
 * CompletableFuture.supplyAsync so the network call runs off the calling thread. get reads the
 * fragment's sessionId, assistantVersion and apiKey at call time and returns the raw reply string.
 */
package app.assistant;

import java.util.function.Supplier;

import org.json.JSONObject;

import app.util5.AppUtils;

public final class AskServerSupplier implements Supplier {


    public final AssistantFragment fragment;
    public final String text;


    public AskServerSupplier(AssistantFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final Object get() {
        final String text1 = this.text;
        return postAssistantMessage2(text1);
    }


    private  String postAssistantMessage2(String text) {

        try
        {

            JSONObject object = new JSONObject();
            object.accumulate("text", text);
            object.accumulate("brand", "android");
            object.accumulate("session", fragment.sessionId);
            object.accumulate("version", fragment.assistantVersion);

            return AppUtils.postChatMessage( object.toString(),fragment.apiKey);
        }
        catch (Exception ex)
        {
            // Any failure while building or posting the request yields an empty string, which
            // ReplyConsumer then passes on as a plain reply.
            return "";
        }
    }

}
