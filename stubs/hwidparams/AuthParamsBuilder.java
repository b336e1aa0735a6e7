// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): builds HuaweiIdAuthParams.
package hwidparams;

import com.huawei.hms.support.api.entity.auth.PermissionInfo;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

import java.util.HashSet;

public class AuthParamsBuilder {
    public final HashSet<Scope> scopes = new HashSet<>();
    public final HashSet<PermissionInfo> permissions = new HashSet<>();

    public HuaweiIdAuthParams build() {
        HuaweiIdAuthParams params = new HuaweiIdAuthParams();
        params.B.addAll(scopes);
        params.A.addAll(permissions);
        return params;
    }
}
