/*
 * Routes network requests either to a Play Services asset fetch or to the base K0_2 path.
 * createQueue wires this network into a B0_2 queue with a disk cache under the app cache directory
 * and calls B() on it. A sends a request to b3_2 only when every gate passes, and defers to
 * super.A otherwise or when b3_2 returns null.
 */
package ads.volley;

import android.content.Context;

import client.ClientFlags;
import ads.remote.ServiceLocator;
import common.NetworkConfig;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.ads.A0_2;
import com.google.android.gms.internal.ads.B0_2;
import com.google.android.gms.internal.ads.E1_2;
import com.google.android.gms.internal.ads.K0_2;
import com.google.android.gms.internal.ads.M6_2;
import com.google.android.gms.internal.ads.R0_2;
import com.google.android.gms.internal.ads.U0_2;
import com.google.android.gms.internal.ads.b3_2;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.ads.w1_2;

import java.io.File;
import java.util.regex.Pattern;

/* Request network implementation given to support AdMob assets downloading through
 * play services.
 */
public final class AssetRequestNetwork extends K0_2 {
    public final Context context;
    public AssetRequestNetwork(Context context, U0_2 downloader) {
        super(downloader);
        this.context = context;
    }

    /**
     * The cache directory is cacheDir/admob_volley, and B() is called on the queue before it is
     * returned.
     */
    public static B0_2 createQueue(Context context) {
        U0_2 downloader = new U0_2();
        AssetRequestNetwork network = new AssetRequestNetwork(context, downloader);
        File cacheDir = context.getCacheDir();
        int ignored = M6_2.A;
        String path = new File(cacheDir, "admob_volley").getPath();
        B0_2 queue = new B0_2(new R0_2(new File(path)), network);
        queue.B();
        return queue;
    }

    @Override
    public final w0_2 A(A0_2 request) {
        if (request.B != 0) {
            return super.A(request);
        }

        w1_2 assetUrlPattern = E1_2.X;
        // Pattern.matches needs the whole URL in request.C to match the flag pattern; a partial
        // match falls back to super.
        if (!Pattern.matches((String) ClientFlags.instance.flagStore.get(assetUrlPattern), request.C)) {
            return super.A(request);
        }

        NetworkConfig networkConfig = ServiceLocator.instance.networkConfig;
        // Zero is ConnectionResult.SUCCESS; any other status, including an installed Play Services
        // version below the 13400000 minimum, takes the normal path.
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this.context, 13400000) != 0) {
            return super.A(request);
        }

        w0_2 response = new b3_2(this.context).A(request);
        if (response != null) {
            AdLog.logLong("Got gmscore asset response: " + request.C);
            return response;
        }

        AdLog.logLong("Failed to get gmscore asset response: " + request.C);
        return super.A(request);
    }
}
