/*
 * Handles taps on guide item views. It first flashes a translucent white background and schedules
 * its removal 200 ms later. It then reads the type in the view's ItemTag and either opens
 * HtmlKitapOkuyanActivity on one of several external guide pages or shows the bayram dialog. Types
 * 0, 1, 3, 5 and 6 open pages and type 4 opens the dialog; any other type gets only the highlight.
 */
package app.prayer.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.draverio.ezanvakti.HtmlKitapOkuyanActivity;

public final class BookLinkClickListener implements View.OnClickListener {
    public final PrayerTimesFragment fragment;
    public final HighlightClearHandler clearHandler;

    public BookLinkClickListener(PrayerTimesFragment fragment) {
        this.fragment = fragment;
        this.clearHandler = new HighlightClearHandler();
    }

    @Override
    public final void onClick(View view) {
        view.setBackgroundColor(Color.parseColor("#55FFFFFF"));
        // The message is obtained from uiHandler but sent through clearHandler. Sending makes
        // clearHandler its target, so HighlightClearHandler clears the view; its what of 1 is not
        // read there.
        Message message = fragment.uiHandler.obtainMessage(1, view);
        clearHandler.sendMessageDelayed(message, 200L);
        // The view's tag must be an ItemTag, or this cast throws.
        int type = ((ItemTag) view.getTag()).type;
        if (type == 0) {
            Intent intent = new Intent(fragment.getHostActivity(), HtmlKitapOkuyanActivity.class);
            intent.putExtra("path", "http://guide.example/kurbanin-anlami/");
            intent.putExtra("external", true);
            fragment.startActivity(intent);
        } else if (type == 1) {
            Intent intent2 = new Intent(fragment.getHostActivity(), HtmlKitapOkuyanActivity.class);
            intent2.putExtra("path", "http://guide.example/kurban-ibadeti/");
            intent2.putExtra("external", true);
            fragment.startActivity(intent2);
        } else if (type != 3) {
            if (type == 4) {
                PrayerTimesFragment.showBayramDialog(fragment, true);
                return;
            } else if (type == 5) {
                Intent intent3 = new Intent(fragment.getHostActivity(), HtmlKitapOkuyanActivity.class);
                intent3.putExtra("path", "http://guide.example/ayetler/");
                intent3.putExtra("external", true);
                fragment.startActivity(intent3);
                return;
            } else if (type != 6) {
              return;
            } else {
                Intent intent4 = new Intent(fragment.getHostActivity(), HtmlKitapOkuyanActivity.class);
                intent4.putExtra("path", "http://guide.example/hadisler/");
                intent4.putExtra("external", true);
                fragment.startActivity(intent4);
                return;
            }
        } else {
            Intent intent5 = new Intent(fragment.getHostActivity(), HtmlKitapOkuyanActivity.class);
            intent5.putExtra("path", "http://guide.example/tesrik-tekbirleri/");
            intent5.putExtra("external", true);
            fragment.startActivity(intent5);
        }
    }
}
