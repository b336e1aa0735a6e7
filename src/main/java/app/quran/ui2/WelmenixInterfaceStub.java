/*
 * Server-side dispatcher for IPlaybackService: onTransact checks the interface token, maps each
 * transaction code to the matching abstract method and writes the result back, while asInterface
 * turns a received IBinder into something callable.
 */
package app.quran.ui2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// AIDL バインダーのスタブ（サーバー側の抽象クラス）
public abstract class WelmenixInterfaceStub extends Binder implements IPlaybackService {
    /**
     * Returns null for null, returns the local IPlaybackService when the binder reports one for
     * this descriptor, and otherwise returns a new proxy wrapping the binder.
     */
    public static IPlaybackService asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface localInterface = binder.queryLocalInterface("com.draverio.ezanvakti.kuran.WelmenixInterface");
        if (localInterface != null && localInterface instanceof IPlaybackService) {
            return (IPlaybackService) localInterface;
        }
        WelmenixInterfaceProxy proxy = new WelmenixInterfaceProxy();
        proxy.binder = binder;
        return proxy;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The range 1 to 16777215 runs from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION, so
        // only user calls must carry the token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.draverio.ezanvakti.kuran.WelmenixInterface");
        }
        switch (code) {
            case 1:
                pause();
                reply.writeNoException();
                return true;
            case 2:
                resume();
                reply.writeNoException();
                return true;
            case 3:
                stop();
                reply.writeNoException();
                return true;
            case 4:
                boolean result = isPlaying();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            case 5:
                // Java evaluates arguments left to right, so the string and six ints are read in
                // the order the proxy wrote them.
                playAyet(data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            // 1598968902 is IBinder.INTERFACE_TRANSACTION; it is answered with the descriptor
            // alone, without the no-exception header.
            case 1598968902:
                reply.writeString("com.draverio.ezanvakti.kuran.WelmenixInterface");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
