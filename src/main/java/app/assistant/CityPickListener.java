package app.assistant;

import android.os.Message;

import com.draverio.ezanvakti.R;

import app.landebex.LoadCallback;

/**
 * Answers the assistant's "update the prayer times" command in the chat once the fetch ends.
 */
public final class CityPickListener implements LoadCallback {
    public final AssistantFragment fragment;

    public CityPickListener(AssistantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        Message.obtain(fragment.messageHandler, 0, fragment.getString(R.string.success)).sendToTarget();
    }

    @Override
    public void onFailure() {
        Message.obtain(fragment.messageHandler, 0, fragment.getString(R.string.failed)).sendToTarget();
    }
}
