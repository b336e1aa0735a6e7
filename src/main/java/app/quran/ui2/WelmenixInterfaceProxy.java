package app.quran.ui2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// AIDL バインダーのクライアント側（プロキシ）。WelmenixInterfaceStub.asInterface() で生成される
public final class WelmenixInterfaceProxy implements IPlaybackService {
    /**
     * Assigned by asInterface right after construction and null before that.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void playAyet(String surahAyet, int book, int page, int surah, int ayet, int returnToPage, int selectedPage) throws RemoteException {
        // p carries the request and p2 the reply. Both are recycled in finally, even when transact
        // throws.
        Parcel p = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try {
            // The token must match the descriptor the stub enforces, or the remote side rejects
            // the call.
            p.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            // The write order must match the stub's reads for code 5: one string, then six ints.
            p.writeString(surahAyet);
            p.writeInt(book);
            p.writeInt(page);
            p.writeInt(surah);
            p.writeInt(ayet);
            p.writeInt(returnToPage);
            p.writeInt(selectedPage);
            // Flags 0 make the call synchronous, so it blocks until the reply arrives. Codes 1 to
            // 5 must match the stub's switch.
            binder.transact(5, p, p2, 0);
            // Rethrows an exception the remote side wrote into the reply.
            p2.readException();
        } finally {
            p2.recycle();
            p.recycle();
        }
    }

    @Override
    public final void pause() throws RemoteException {
        Parcel p = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try {
            p.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            binder.transact(1, p, p2, 0);
            p2.readException();
        } finally {
            p2.recycle();
            p.recycle();
        }
    }

    @Override
    public final void resume() throws RemoteException {
        Parcel p = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try {
            p.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            binder.transact(2, p, p2, 0);
            p2.readException();
        } finally {
            p2.recycle();
            p.recycle();
        }
    }

    @Override
    public final void stop() throws RemoteException {
        Parcel p = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try {
            p.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            binder.transact(3, p, p2, 0);
            p2.readException();
        } finally {
            p2.recycle();
            p.recycle();
        }
    }

    @Override
    public final boolean isPlaying() throws RemoteException {
        Parcel p = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try {
            p.writeInterfaceToken("com.draverio.ezanvakti.kuran.WelmenixInterface");
            binder.transact(4, p, p2, 0);
            p2.readException();
            // The boolean travels as an int, and any non-zero value reads as true.
            return p2.readInt() != 0;
        } finally {
            p2.recycle();
            p.recycle();
        }
    }
}
