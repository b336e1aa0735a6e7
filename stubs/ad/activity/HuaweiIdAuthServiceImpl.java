// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the HUAWEI ID auth service. No HMS stands behind it, so requests go nowhere.
package ad.activity;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

import signin.AuthRequest;
import signin.SignInOptions;

public class HuaweiIdAuthServiceImpl implements HuaweiIdAuthService {
    public final Context context;
    public final HuaweiIdAuthParams params;
    public final SignInOptions clientOptions;
    public final int version;

    public HuaweiIdAuthServiceImpl(Activity activity, HuaweiIdAuthParams params, SignInOptions clientOptions, int version) {
        this.context = activity.getApplicationContext();
        this.params = params;
        this.clientOptions = clientOptions;
        this.version = version;
    }

    public void send(AuthRequest request) {
    }
}
