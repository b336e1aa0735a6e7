/*
 * Mutable collector of ad request settings, handed as a whole to the AdRequestConfig constructor.
 */
package ads.remote;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class AdRequestBuilder {

    public final HashSet keywords= new HashSet();

    public final Bundle networkExtras= new Bundle();

    public final HashMap mediationExtras= new HashMap();

    public final HashSet testDeviceIds= new HashSet();

    public final Bundle customExtras = new Bundle();

    public boolean testMode;

    /**
     * Final and fixed, so every config built from a builder gets a 60000 ms timeout.
     */
    public final int timeoutMillis= 60000;

    public final ArrayList contentUrls = new ArrayList();

    public final HashSet blockedCategories = new HashSet();

    /**
     * Starts at -1 until a caller assigns a value.
     */
    public int maxAdRating = -1;
}
