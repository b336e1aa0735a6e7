/*
 * Turns a server reply into a message for the fragment's messageHandler, as the stage that follows
 * AskServerSupplier. A JSON reply with a "cevap" field is reduced to that field, and any other
 * text is used as it is.
 */
package app.assistant;

import android.os.Message;

import java.util.function.Consumer;

import org.json.JSONObject;

public final class ReplyConsumer
        implements Consumer
{
    public final AssistantFragment fragment;


    public ReplyConsumer(AssistantFragment fragment)
    {
        this.fragment = fragment;
    }



    @Override
    public final void accept(Object o) {
        String response = (String) o;
        try {

        if (o != null) {

                Message msg = new Message();
                String text = readTextFromJSON(response);
                if (text != null) response = text;
                msg.obj = response;
                // Any occurrence of "{/" routes the text to command handling: {"cevap":"Done
                // {/x}"} becomes "Done {/x}" and is sent as what 1, while "Hello" is sent as what
                // 0.
                if (response.contains("{/")) msg.what = 1;
                else {
                    msg.what = 0;
                }
                this.fragment.messageHandler.sendMessage(msg);

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }



        /**
         * Returns null when the string is not a JSON object or lacks "cevap"; the empty string
         * from a failed request therefore becomes an empty what 0 reply.
         */
        private String readTextFromJSON(String str)
        {
            try
            {
                JSONObject object =new JSONObject(str);
                if(object.has("cevap"))
                {
                    String cevap = object.getString("cevap");
                    return  cevap;
                }
                else return null;
            }
            catch (Exception e)
            {
                return null;
            }
        }



}
