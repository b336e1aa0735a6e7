/*
 * Broadcast receiver whose onReceive ignores both the context and the intent it gets.
 */
package ads.volley;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {}
}
