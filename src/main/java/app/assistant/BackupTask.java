package app.assistant;

import android.os.Message;

import com.draverio.ezanvakti.R;
import com.google.gson.Gson;

import app.backup.BackupHelper;
import app.user.UserSession;

/**
 * The assistant's "back up" command: uploads the settings backup of the signed-in user and
 * answers in the chat whether it worked.
 */
public final class BackupTask extends Thread {
    public final UserSession session;
    public final AssistantFragment fragment;

    public BackupTask(UserSession session, AssistantFragment fragment) {
        this.session = session;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean ok;
        try {
            ok = BackupHelper.uploadBackup(session.getUserId(), new Gson().toJson(BackupHelper.createBackup(fragment.getHostActivity())));
        } catch (Exception e) {
            ok = false;
        }
        Message msg = Message.obtain(fragment.messageHandler, 0, fragment.getString(ok ? R.string.success : R.string.failed));
        msg.sendToTarget();
    }
}
