// Stand-in for IPridaLorService, the AIDL interface of the AppLovin Array app-hub service (renamed); nothing binds to it here.
package pridalor;

import android.os.IInterface;

public interface IPridaLorService extends IInterface {
}
