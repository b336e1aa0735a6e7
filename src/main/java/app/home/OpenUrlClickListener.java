/*
 * Opens the adapter's data.appURL_Android page in a Custom Tab with sharing off, URL-bar hiding on
 * and the title hidden. The tab's color scheme comes from the stored darkmode preference. If
 * launching finds no activity to handle it, a short toast is shown instead.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;

    public OpenUrlClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
           try {
                        Uri uri = Uri.parse(adapter.data.appURL_Android + "?token=YOUR_TOKEN");
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
                        CustomTabsIntent tabs = builder.build();
                        Intent intent = tabs.intent;
                        int theme = 1;
                        intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
                        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
                        // Maps darkmode to the Custom Tabs scheme values: 0 stays 0 (system), 1
                        // becomes 2 (dark), and anything else, including the default 2, becomes 1
                        // (light).
                        int themeNumber = adapter.prefs.getInt("darkmode", 2);
                        if (themeNumber == 0) {
                            theme = 0;
                        } else if (themeNumber == 1) {
                            theme = 2;
                        }
                        if (theme < 0 || theme > 2) {
                            throw new IllegalArgumentException("Invalid value for the colorScheme argument");
                        }
                        intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", theme);
                        // launchUrl starts the tab from the adapter's context; only
                        // ActivityNotFoundException is caught, so any other failure propagates out
                        // of the click.
                        tabs.launchUrl(adapter.context, uri);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(adapter.context, "Chrome customtab viewer not found", Toast.LENGTH_SHORT)
                                .show();
                    }

        return;
    }
}
