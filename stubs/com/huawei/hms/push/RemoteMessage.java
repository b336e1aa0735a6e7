// Stand-in for com.huawei.hms.push.RemoteMessage (Huawei's push SDK is not served): one push message and
// its data payload.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
