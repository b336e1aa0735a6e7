/*
 * Holds the SdkCore and the connectivity monitor it was added to when initialization waits for a
 * network connection.
 */
package ads.core;

import com.applovin.impl.j4_2;
import com.applovin.impl.k4_2;

public final class ConnectivityListener implements j4_2 {
    public final SdkCore sdk;
    public final k4_2 connectivity;

    public ConnectivityListener(SdkCore sdk, k4_2 connectivity) {
        this.sdk = sdk;
        this.connectivity = connectivity;
    }
}
