/*
 * Saves the keys of pending persisted ads as a JSON array in preference storage whenever an intent
 * arrives.
 */
package ads.core;

import android.content.Intent;

import com.applovin.impl.v4_2;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AdQueuePersistor implements AdIntentListener {
    /**
     * Holds PersistedAdKey entries. Iteration must hold this list's monitor, as a synchronized
     * list requires.
     */
    public final List pendingAds = Collections.synchronizedList(new ArrayList());
    public final SdkCore sdk;
    public final AdPersistenceFiles fileService;

    public AdQueuePersistor(SdkCore sdk) {
        this.sdk = sdk;
        fileService = new AdPersistenceFiles(sdk);
    }

    @Override
    public final void onIntentReceived(Intent intent) {
        persistQueue();
    }

    /**
     * Copies each key's JSON under the list lock, then builds and writes the array outside it
     * under the queue preference key. An empty list is written as "[]".
     */
    public final void persistQueue() {
        List result = new ArrayList();
        synchronized (pendingAds) {
            Iterator iterator = pendingAds.iterator();
            while (iterator.hasNext()) {
                result.add(((PersistedAdKey) iterator.next()).toJson());
            }
        }

        JSONArray jsonArray = new JSONArray(result);
        v4_2 storage = sdk.getPreferenceStorage();
        String jsonString = jsonArray.toString();
        storage.getClass();
        v4_2.E("com.applovin.sdk.impl.ad.persistence.queue", jsonString, storage.A, null);
    }
}
