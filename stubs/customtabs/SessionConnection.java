// Stand-in for androidx.browser Custom Tabs' CustomTabsSession (renamed by the shrinker): the browser's package context, callback binder and session id.
package customtabs;

import android.app.PendingIntent;
import android.content.Context;
import android.os.IInterface;

public class SessionConnection {
    public final Context context;
    public final IInterface session;
    public final PendingIntent sessionId;

    public SessionConnection(Context context, IInterface session, PendingIntent sessionId) {
        this.context = context;
        this.session = session;
        this.sessionId = sessionId;
    }
}
