// Stand-in for consent.form.LoadContext, the bundled AppLovin SDK's answer to a consent-info update (missing). The consent server can't be
// had: its stand-in answers that no form is required, so the flow ends without a form.
package consent.form;

import android.app.Activity;

import zb.ConsentSuccessListener;

public class LoadContext implements ConsentSuccessListener {
    public final ConsentManager manager;
    public final Activity activity;
    public final ConsentFlowRef flow;

    public LoadContext(ConsentManager manager, Activity activity, ConsentFlow flow) {
        this.manager = manager;
        this.activity = activity;
        this.flow = flow;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        manager.log("Consent info updated: no form required");
        ((ConsentFlow) flow).finish(null);
    }
}
