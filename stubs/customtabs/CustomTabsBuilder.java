// Stand-in for androidx.browser Custom Tabs' CustomTabsIntent.Builder (renamed by the shrinker; its intent is read directly).
package customtabs;

import android.content.Intent;

public class CustomTabsBuilder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public TabIntent build() {
        return new TabIntent(intent);
    }
}
