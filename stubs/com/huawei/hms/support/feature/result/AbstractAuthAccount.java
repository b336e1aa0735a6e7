// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): a signed-in account: T_3 open id, A union id, F e-mail, E display name, P avatar URI.
package com.huawei.hms.support.feature.result;

public class AbstractAuthAccount {
    public String T_3, A, F, E, P;
}
