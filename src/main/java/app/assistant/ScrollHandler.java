/*
 * Keeps the chat list following an assistant reply whose text is still growing. what 0 starts
 * tracking a text view and schedules what 1 after 200 ms. what 1 then rechecks the view every 300
 * ms while its typing flag is set, scrolling the list down one line height whenever its line count
 * changes.
 */
package app.assistant;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draverio.ezanvakti.util.ui.EzanTextView;

public final class ScrollHandler  extends Handler {
    public final MessageAdapter adapter;
    public int lastLineCount = 0;

    public ScrollHandler(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        final int what = msg.what;
        if(what == 0)
        {

            // Starting from 1 means a reply that is still one line long causes no scroll on the
            // first check.
            lastLineCount = 1;

            Message message = new Message();
            message.what = 1;
            message.obj = msg.obj;

            this.sendMessageDelayed(message, 200);
        }
        else if(what ==1)
        {
            try
            {

                EzanTextView text = (EzanTextView)msg.obj;
                int lineCount = text.getLineCount();
                if( lastLineCount != lineCount) {
                    final View messageList = adapter.fragment.messageList;
                    // The list moves by a single line height per detected change, even if several
                    // lines appeared since the last check.
                    messageList.setScrollY( messageList.getScrollY() + text.getLineHeight());
                    lastLineCount = lineCount;

                }
                if(text.typing) {
                    Message message = new Message();
                    message.what = msg.what;
                    message.obj = msg.obj;

                    this.sendMessageDelayed(message, 300);
                }

            }
            catch (Exception ex)
            {

            }
        }

    }


}
