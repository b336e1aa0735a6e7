// Stand-in for Play services' DataClient (play-services-wearable), whose data layer lives in the Google Play services
// process. An item put into it reaches the app's data-layer listeners as Play services hands it on: on the main thread,
// each service of the app declared for DATA_CHANGED on the item's path is started, gets the change in onDataChanged and
// is stopped. The item's URI names this device as its node. Without Play services on the device a call fails as the
// served client's does.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public class DataClient {
    private static final String NODE = "local";

    private final Context context;

    DataClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (available != ConnectionResult.SUCCESS) return Tasks.forException(new ApiException(new Status(available)));
        DataItem item = new Item(request.getUri().buildUpon().authority(NODE).build(), request.getData());
        new Handler(Looper.getMainLooper()).post(() -> deliver(item));
        return Tasks.forResult(item);
    }

    private void deliver(DataItem item) {
        Intent intent = new Intent("com.google.android.gms.wearable.DATA_CHANGED", item.getUri()).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            try {
                WearableListenerService service = (WearableListenerService) context.getClassLoader()
                        .loadClass(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(service, context);
                service.onCreate();
                service.onDataChanged(new DataEventBuffer(Collections.singletonList(new Event(item))));
                service.onDestroy();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A change of the item: it was put. */
    private static final class Event implements DataEvent {
        private final DataItem item;

        Event(DataItem item) {
            this.item = item;
        }

        @Override
        public DataItem getDataItem() {
            return item;
        }

        @Override
        public int getType() {
            return TYPE_CHANGED;
        }

        @Override
        public DataEvent freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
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
