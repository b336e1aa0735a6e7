// Stand-in for com.huawei.location.base.activity.entity.MovementEvent, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.huawei.location.base.activity.entity;

public class MovementEvent {
    public String B;
    public int A;
}
