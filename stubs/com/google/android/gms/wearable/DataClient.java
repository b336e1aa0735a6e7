// Stand-in for Play services' DataClient (play-services-wearable), whose data layer lives in the Google Play services
// process. The device's data layer keeps the items put into it, one an item path, for as long as the device (the
// application) runs; without Play services on the device a call fails as the served client's does.
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DataClient {
    private static Context device;
    private static final Map<String, DataItem> items = new HashMap<>();

    private final Context context;

    DataClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (available != ConnectionResult.SUCCESS) return Tasks.forException(new ApiException(new Status(available)));
        DataItem item = new Item(request.getUri(), request.getData());
        synchronized (items) {
            layer().put(request.getUri().getPath(), item);
        }
        return Tasks.forResult(item);
    }

    public Task<DataItem> getDataItem(Uri uri) {
        synchronized (items) {
            return Tasks.forResult(layer().get(uri.getPath()));
        }
    }

    /** The items of this device: a new application is a new device. */
    private Map<String, DataItem> layer() {
        if (device != context) {
            items.clear();
            device = context;
        }
        return items;
    }

    private static final class Item implements DataItem {
        private final Uri uri;
        private byte[] data;

        Item(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public DataItem setData(byte[] data) {
            this.data = data;
            return this;
        }

        @Override
        public Map<String, DataItemAsset> getAssets() {
            return Collections.emptyMap();
        }

        @Override
        public DataItem freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }
}
