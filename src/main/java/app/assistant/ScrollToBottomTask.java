/*
 * Selects the chat list's last row; with no messages getCount is 1, so it selects the placeholder
 * at index 0.
 */
package app.assistant;

public final class ScrollToBottomTask implements Runnable {

    public final AssistantFragment fragment;



    public ScrollToBottomTask(AssistantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        fragment.messageList.setSelection(fragment.chatAdapter.getCount() - 1);

    }
}
