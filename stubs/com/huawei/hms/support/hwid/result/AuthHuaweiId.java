// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): a signed-in HUAWEI ID.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.feature.result.AbstractAuthAccount;

public class AuthHuaweiId extends AbstractAuthAccount {
}
