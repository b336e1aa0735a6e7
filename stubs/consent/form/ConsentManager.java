// Stand-in for consent.form.ConsentManager, the bundled AppLovin SDK's consent manager (missing): the SDK it serves, the loaded form and its log.
package consent.form;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import Z5.SdkCore;
import privacy.ConsentErrorCode;

public class ConsentManager {
    public final SdkCore sdk;
    public ConsentForm consentForm;

    public ConsentManager(SdkCore sdk) {
        this.sdk = sdk;
    }

    public void log(String message) {
        Log.d("ConsentManager", message);
    }

    public void logError(String message) {
        Log.e("ConsentManager", message);
    }

    public static CmpError createError(ConsentManager manager, FormError error, String message) {
        return new CmpError(ConsentErrorCode.FORM_UNAVAILABLE, message, error.getErrorCode(), error.getMessage());
    }
}
