// Stand-in for com.huawei.location.base.activity.entity.ClientInfo, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls (the fields location/activity/ClientInfoCreator reads from a parcel).
package com.huawei.location.base.activity.entity;

import android.os.Bundle;

public class ClientInfo {
    public Bundle C;
    public String D;
    public int B;
    public int A;
    public String E;
}
