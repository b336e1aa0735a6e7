/*
 * Binder interface of a playback service: ask whether it is playing, pause, resume, stop, or start
 * playing verses; each call may throw RemoteException.
 */
package app.quran.ui2;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPlaybackService extends IInterface {
    boolean isPlaying() throws RemoteException;

    void pause() throws RemoteException;

    void playAyet(String name, int first, int second, int third, int fourth, int fifth, int sixth) throws RemoteException;

    void resume() throws RemoteException;

    void stop() throws RemoteException;
}
