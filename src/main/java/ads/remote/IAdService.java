/*
 * Marker binder interface with no methods beyond those of IInterface.
 */
package ads.remote;

import android.os.IInterface;

public interface IAdService extends IInterface{
}
