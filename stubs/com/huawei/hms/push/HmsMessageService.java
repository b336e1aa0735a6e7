// Stand-in for com.huawei.hms.push.HmsMessageService (Huawei's push SDK is not served): a Service that
// receives the push token and messages; with no Huawei push system here, nothing calls them but tests.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
