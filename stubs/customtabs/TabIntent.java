// Stand-in for androidx.browser Custom Tabs' CustomTabsIntent (renamed by the shrinker): opens the url with its intent.
package customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TabIntent {
    public final Intent intent;

    public TabIntent(Intent intent) {
        this.intent = intent;
    }

    public void launch(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }
}
