// Stand-in for com.huawei.location.base.activity.entity.ClientInfo, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.huawei.location.base.activity.entity;

public class ClientInfo {
    public ClientInfo C;
    public ClientInfo D;
    public ClientInfo B;
    public ClientInfo A;
    public ClientInfo E;
}
