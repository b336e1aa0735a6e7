/*
 * Holds a user agent string and an enabled flag, both changed only while config flag E1_2.h is on
 * and only under lock. Each setter submits a task to A4_2.A only when its value actually changes.
 */
package ads.volley;

import client.ClientFlags;

import com.google.android.gms.internal.ads.A4_2;
import com.google.android.gms.internal.ads.E1_2;
import com.google.android.gms.internal.ads.r1_2;
import com.google.android.gms.internal.ads.u4;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CacheSettings {
    public final Object lock = new Object();
    public String value;
    public boolean enabled;

    public CacheSettings() {
        new ArrayList();
        new u4();
        new JSONObject();
        this.enabled = false;

        /* User agent. */
        this.value = "";
    }

    public final void setUserAgent(String agent) {
        r1_2 configFlag = E1_2.h;
        if (!((boolean) ClientFlags.instance.flagStore.get(configFlag))) {
            return;
        }

        synchronized (lock) {
            // Because of equals, sending the same agent string again submits no task; the value
            // starts as the empty string.
            if (!this.value.equals(agent)) {
                this.value = agent;
                A4_2.A.execute(this::getClass);
            }
        }
    }

    public final void setEnabled(boolean enabled) {
        r1_2 configFlag = E1_2.h;
        if (!(Boolean) ClientFlags.instance.flagStore.get(configFlag)) {
            return;
        }

        synchronized (lock) {
            // Same change check as setUserAgent: setting true twice in a row submits one task.
            if (this.enabled != enabled) {
                this.enabled = enabled;
                A4_2.A.execute(this::getClass);
            }
        }
    }
}
