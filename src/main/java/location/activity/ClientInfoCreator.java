/*
 * Rebuilds a ClientInfo from a Parcel. It reads a string into D, ints into B and A, a string into
 * E and a Bundle into C, in the order they were written.
 */
package location.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.location.base.activity.entity.ClientInfo;

/**
 * The {@link Parcelable.Creator} class for {@link ClientInfo} objects.
 */
public final class ClientInfoCreator implements Parcelable.Creator<ClientInfo> {
    @Override
    public final ClientInfo createFromParcel(Parcel parcel) {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.C = null;
        clientInfo.D = parcel.readString();
        clientInfo.B = parcel.readInt();
        clientInfo.A = parcel.readInt();
        clientInfo.E = parcel.readString();
        // The Bundle is read with the class loader that loaded Bundle itself.
        clientInfo.C = parcel.readBundle(Bundle.class.getClassLoader());
        return clientInfo;
    }

    @Override
    public final ClientInfo[] newArray(int i) {
        return new ClientInfo[i];
    }
}
