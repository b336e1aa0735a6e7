/*
 * Marker interface that ties these remote types to IInterface and declares no methods of its own.
 */
package ads.remote;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
