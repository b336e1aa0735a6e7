// Stand-in for DefaultSdkException, the error report of the Pangle (ByteDance) ad SDK (renamed); no report reaches a network.
package ads.session;

public class DefaultSdkException extends SdkException {
    public DefaultSdkException(String message) {
        super(message);
    }

    public DefaultSdkException(Object reason, String message) {
        super(reason + ": " + message);
    }

    @Override
    public void report() {
        android.util.Log.w("DefaultSdkException", getMessage());
    }
}
