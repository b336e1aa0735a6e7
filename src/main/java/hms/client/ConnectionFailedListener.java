/*
 * Single-method listener that is handed a ConnectionResult.
 */
package hms.client;

import com.huawei.hms.api.ConnectionResult;

public interface ConnectionFailedListener {
    void onFailure(ConnectionResult result);
}
