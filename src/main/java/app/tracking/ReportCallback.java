package app.tracking;

import java.io.IOException;

import app.settings.SettingsSnapshot;
import app.util4.MiscUtils;
import net.request.HttpRequest;
import net.elvilix.HttpConfig;

/**
 * Callback for preference log report operation.
 *
 * <p>On success stores the returned path and sends the log;
 * failures are ignored.</p>
 */
public final class ReportCallback extends MiscUtils {

  /** Reference to the parent task */
  public final PrefLogTask task;

  public ReportCallback(PrefLogTask task) {
    this.task = task;
  }

  @Override
  public final void onSuccess(HttpRequest call, HttpConfig response) {
    try {
      // lastPath
      SettingsSnapshot.lastPath = response.path;

      // 重复发
      EventRecord.sendLog(task.owner, task.level, task.kind);
    } catch (Exception ex) {
      // ignore
    }
  }

  /**
   * A failure leaves lastPath unset, so the next task requests a path again.
   */
  @Override
  public final void onFailure(HttpRequest call, IOException e) {
  }
}
