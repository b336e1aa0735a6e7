// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the sign-in parameters; I is the default set, H the sign-in type.
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.feature.request.AbstractAuthParams;

public class HuaweiIdAuthParams extends AbstractAuthParams implements Cloneable {
    public static final HuaweiIdAuthParams I = new HuaweiIdAuthParams();
    public String H;

    public HuaweiIdAuthParams C() throws CloneNotSupportedException {
        return (HuaweiIdAuthParams) clone();
    }
}
