package app.assistant;

import android.os.Message;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.models.OnlineBackup;

import app.backup.BackupHelper;
import app.user.UserSession;

/**
 * The assistant's "restore" command: fetches the signed-in user's backup, writes it back into the
 * settings and answers in the chat whether it worked.
 */
public final class RestoreTask extends Thread {
    public final UserSession session;
    public final AssistantFragment fragment;

    public RestoreTask(UserSession session, AssistantFragment fragment) {
        this.session = session;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean ok;
        try {
            OnlineBackup backup = BackupHelper.fetchBackup(session.getUserId());
            ok = backup != null && BackupHelper.restoreBackup(backup, session.preferences, fragment.getHostActivity());
        } catch (Exception e) {
            ok = false;
        }
        Message msg = Message.obtain(fragment.messageHandler, 0, fragment.getString(ok ? R.string.success : R.string.failed));
        msg.sendToTarget();
    }
}
