// Stand-in for ads.core.TransactionBlock, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// The SDK's message bus: no subscriber is registered in this app, so nothing is delivered.
package ads.core;

import android.os.Bundle;

public class TransactionBlock {
    public final SdkCore sdk;

    public TransactionBlock(SdkCore sdk) {
        this.sdk = sdk;
    }

    public boolean hasSubscriber(String topic) { return false; }

    public void publish(Bundle message, String topic) { }
}
