// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the HUAWEI ID sign-in screen; without HMS it signs nobody in.
package signinui;

import android.app.Activity;
import android.os.Bundle;

public class HwidSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
