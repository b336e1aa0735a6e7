/*
 * Answers incoming binder transactions by code. Code 1 reads a parcelable payload from data and
 * replies with no exception, and code 2 replies with no exception followed by the int 1.
 */
package ads.remote;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.h1_2;

public abstract class RemoteStub extends g1_2 implements RemoteInterface {
    public RemoteStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean g(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                // Any code other than 1 or 2 returns false, so it is reported as not handled here.
                return false;
            }
            reply.writeNoException();
            ClassLoader loader = h1_2.A;
            reply.writeInt(1);
        } else {
            zzu payload = (zzu) h1_2.A(data, zzu.CREATOR);
            h1_2.B(data);
            reply.writeNoException();
        }

        return true;
    }
}
