/*
 * Marker binder interface with no methods beyond those of IInterface.
 */
package ads.remote;

import android.os.IInterface;

public interface IAdBase extends IInterface{
}
