package app.tracking;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.settings.ConfigManager;
import app.settings.SettingsSnapshot;
import app.task.BaseTask;
import net.client.HttpRequestFactory;
import net.http.HttpRequestBuilder;

/**
 * Async task for sending preference log reports.
 *
 * <p>Checks the settings flag for the report kind (debug/enable/sample),
 * then sends the log either immediately if a path exists, or by
 * requesting a new path from the server.</p>
 */
public final class PrefLogTask extends BaseTask {

  /** Reference to the parent tracking object */
  public final EventRecord owner;
  /** Log level */
  public final int level;
  /** Kind of report: "0"=debug, "1"=enabled, "2"=sampled */
  public final String kind;

  /**
   * Arguments come as kind then level, while sendLog takes level then kind.
   */
  public PrefLogTask(EventRecord owner, String kind, int level) {
    super("sendPrefLog");

    this.owner = owner;
    this.kind = kind;
    this.level = level;
  }

  @Override
  public final void run() {
    String kind = this.kind;
    EventRecord owner = this.owner;
    int level = this.level;
    try {
      SettingsSnapshot settings = ConfigManager.getInstance().getSettings();

      boolean allowed = false;
      // A null kind throws here; the outer catch swallows it, so nothing is sent.
      switch (kind) {
        case "0":
          allowed = settings.debug;
          break;
        case "1":
          allowed = settings.enabled;
          break;
        case "2":
          allowed = settings.sampled;
          break;
        // Any other kind leaves allowed false, and the task returns without sending.
        default:
          break;
      }
      if (!allowed) {
        return;
      }

      // A path stored by an earlier successful request skips the request.
      if (!TextUtils.isEmpty(SettingsSnapshot.lastPath)) {
        EventRecord.sendLog(owner, level, kind);
        return;
      }

      // get path first
      if (!TextUtils.isEmpty(settings.url) && allowed) {
        HttpRequestFactory f = HttpRequestFactory.getInstance();
        String url = settings.url;
        HttpRequestBuilder builder = f.client.newBuilder();
        builder.url = url;

        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> item : headers.entrySet()) {
          builder.headers.put(item.getKey(), item.getValue());
        }

        builder.method = 9;
        builder.tag = "sendPrefLog";
        // On success the callback stores the returned path and then sends the log; on failure
        // nothing is sent.
        builder.enqueue(new ReportCallback(this));
      }
    } catch (Throwable e) {e.getMessage();}
  }
}
