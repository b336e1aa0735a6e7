// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): a permission; C is its name.
package com.huawei.hms.support.api.entity.auth;

public class PermissionInfo {
    public String A, B, C;
}
