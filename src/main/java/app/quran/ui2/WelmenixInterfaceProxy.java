/*
 * Sends each IPlaybackService call across a binder. Arguments are written into a Parcel after the
 * interface descriptor, the call is made with a numeric code, and the reply is checked for a
 * remote exception before any result is read. The codes and argument order must match
 * WelmenixInterfaceStub.onTransact exactly.
 */
package app.quran.ui2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// AIDL バインダーのクライアント側（プロキシ）。WelmenixInterfaceStub.asInterface() で生成される
public final class WelmenixInterfaceProxy implements IPlaybackService {
    /**
     * Set by WelmenixInterfaceStub.asInterface after construction; every call dereferences it, so
     * it must be non-null before the first call.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void playAyet(String surahAyet, int book, int page, int surah, int ayet, int returnToPage, int selectedPage) throws RemoteException {
        // Both parcels are recycled in finally, even when transact
        // throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The stub checks this token with enforceInterface and rejects a mismatch.
            data.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            data.writeString(surahAyet);
            data.writeInt(book);
            data.writeInt(page);
            data.writeInt(surah);
            data.writeInt(ayet);
            data.writeInt(returnToPage);
            // Seven values in a fixed order; the stub reads one string and then six ints in the
            // same sequence.
            data.writeInt(selectedPage);
            // Flags 0 makes this a two-way call that waits for the reply.
            binder.transact(5, data, reply, 0);
            // Rethrows on this side any exception the service wrote into the reply.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void pause() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void resume() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            binder.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void stop() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            binder.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isPlaying() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            binder.transact(4, data, reply, 0);
            reply.readException();
            // The stub writes 1 for true and 0 for false, so any non-zero value reads as playing.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
