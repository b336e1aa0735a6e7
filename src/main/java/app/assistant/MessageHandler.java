/*
 * Applies assistant replies and actions on the thread whose Looper it was created with, so replies
 * that arrive on background threads can update the shared history and views. what 0 appends a
 * plain reply and what 1 appends the output of AppUtils.handleCommand. what 2 applies a
 * ReminderConfig or opens a URL, and what 3 shows the support dialog. Only what 0 and 1 refresh
 * the adapter, and only when the fragment is not paused.
 */
package app.assistant;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.landebex.ReminderConfig;
import app.util3.AppUtils;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.SupportFragment;

import java.util.Date;

public final class MessageHandler extends Handler {

    public final AssistantFragment fragment;

    /**
     * No Looper is passed, so the handler binds to the current thread's Looper; AssistantFragment
     * builds it in a field initializer.
     */
    public MessageHandler(AssistantFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void handleMessage(Message msg) {

        try {
            int w = msg.what;
            if (w == 0) {
                ChatMessage message = new ChatMessage();
                message.time = new Date();
                message.fromUser = false;
                message.text = (String) msg.obj;
                ((EzanVaktiApplication) fragment.getHostActivity().getApplicationContext()).pendingItems.add(message);
                // While paused the reply still stays in pendingItems and shows up when onStart
                // binds a new adapter over that list.
                if(fragment.isPaused) {
                    return;
                }
            } else if (w == 1) {
                final ChatMessage message = new ChatMessage();
                message.time = new Date();
                message.fromUser = false;
                // handleCommand receives the raw reply and the assistant version, and its returned
                // text becomes the displayed row.
                message.text = AppUtils.handleCommand( (String) msg.obj, this.fragment,  this.fragment.assistantVersion);

                    ((EzanVaktiApplication) fragment.getHostActivity().getApplicationContext()).pendingItems.add(message);

                if(fragment.isPaused) {
                    return;
                }
            }
            else if(w==2)
            {
                Object payload = msg.obj;
                // A payload that is neither a ReminderConfig nor a String is ignored.
                if(payload instanceof ReminderConfig)
                {
                    ReminderConfig config = (ReminderConfig) msg.obj;
                    ((EzanVaktiApplication) fragment.getHostActivity().getApplicationContext()).appSettings.applyState(config,null);

                    return;
                }
                else if(payload instanceof String)
                {
                    final String url = (String) msg.obj;
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // ACTION_VIEW with the parsed URI lets the system choose the activity that
                    // opens it.
                    fragment.getHostActivity().startActivity(intent);
                    return;
                }

                return;
            }
            else if (w == 3) {
                SupportFragment.showSupportDialog(fragment.getHostActivity(), fragment.prefs);
                return;
            }
            else {
                return;
            }

            // Reached only by what 0 and 1 when the fragment is not paused; any exception above
            // discards the message silently.
            fragment.chatAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }


}
