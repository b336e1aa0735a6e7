/*
 * Remote stub registered under the IOnPaidEventListener descriptor, with no behaviour of its own.
 */
package ads.remote;

public final class PaidEventListenerStub extends RemoteStub {
  public PaidEventListenerStub() {
    super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
  }
}
