// Stand-in for zb.ConsentSuccessListener, UMP's OnConsentInfoUpdateSuccessListener (shrunk, missing).
package zb;

public interface ConsentSuccessListener {
    void onConsentInfoUpdateSuccess();
}
