/*
 * Handles a three-choice dialog for a titled text: which 0 copies the body to the clipboard, 1
 * sends it through a share chooser, and 2 hands everything to PrayerService.shareAsImage along
 * with primary and secondary. Other which values do nothing.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.widget.Toast;

public final class ShareOptionsListener implements DialogInterface.OnClickListener {

  public final Context context;
  public final String  title;
  public final String  body;
  public final int     primary;
  public final int     secondary;

  public ShareOptionsListener(final int primary, final int secondary, final Context context, final String title, final String body) {
    this.context = context;
    this.title = title;
    this.body = body;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int which) {
    final Context context  = this.context;
    final String  title = this.title;
    final String  body = this.body;
    if (which != 0) {
      if (which != 1) {
        if (which == 2) {
          PrayerService.shareAsImage(primary, secondary, context, title, body);
        }
      } else {
        // The shared text is the body with HTML stripped, then " - " and the title; for example
        // "<b>Hi</b>" with title "T" becomes "Hi - T".
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", title);
        intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY).toString() + " - " + title);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
      }
    } else {
      final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(
          Context.CLIPBOARD_SERVICE);
      // The clipboard gets the raw body, tags included, labelled with the title; the toast shows
      // only when a clipboard manager was returned.
      final ClipData data = ClipData.newPlainText(title, body);
      if (clipboardManager != null) {
        clipboardManager.setPrimaryClip(data);
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
