/*
 * Marker binder interface for ad request listeners, declaring nothing beyond IInterface.
 */
package ads.remote;

import android.os.IInterface;

public interface IAdRequestListener extends IInterface {
}
