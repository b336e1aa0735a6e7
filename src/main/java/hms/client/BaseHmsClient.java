/*
 * Abstract HmsClient that also carries the QuranDbHelper type and passes its context, config and
 * both listeners unchanged to the HmsClient constructor.
 */
package hms.client;

import android.content.Context;

public abstract class BaseHmsClient extends HmsClient implements QuranDbHelper {
    public BaseHmsClient(Context context, ClientConfig args, ConnectionFailedListener iRemoteCachedImproveListener, ConnectionCallbacks iConnectionImproveListener) {
        super(context, args, iRemoteCachedImproveListener, iConnectionImproveListener);
    }

}
