/*
 * Each call may cross into the service's process, so every method declares RemoteException and
 * callers must catch it. As an IInterface, the implementation also supplies asBinder.
 */
package app.quran.ui2;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls the reader makes on the bound recitation service (KuranService), in the style of an
 * AIDL interface. Verse ids are surah * 1000 + ayah; id x000 stands for the basmala.
 */
public interface KuranService2 extends IInterface {
    void play(String directory, int reciter, float speed, int repeatLimit) throws RemoteException;

    /**
     * For example, surah 2 ayah 255 is id 2255, and 2000 is surah 2's basmala.
     */
    void setProgress(int verseId, int endId) throws RemoteException;

    /**
     * Both ids use the surah * 1000 + ayah form.
     */
    void playRange(int verseId, int endId, boolean continuous) throws RemoteException;

    void setSegment(int startId, int endId) throws RemoteException;

    void setRepeatCount(int count) throws RemoteException;

    void selectReciter(int limit) throws RemoteException;

    void setSurah(int limit) throws RemoteException;

    void setAyah(int limit) throws RemoteException;

    void setLooping(boolean looping) throws RemoteException;

    /**
     * This and the other boolean methods only report the service's state and take no arguments.
     */
    boolean isLooping() throws RemoteException;

    void setSpeed(int verseId) throws RemoteException;

    void setVolume(float speed) throws RemoteException;

    void setStreamType(int reciter) throws RemoteException;

    void start() throws RemoteException;

    void pause() throws RemoteException;

    void resumePlayback() throws RemoteException;

    void stop() throws RemoteException;

    void restart() throws RemoteException;

    void release() throws RemoteException;

    void prepare() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isPrepared() throws RemoteException;

    boolean isBuffering() throws RemoteException;

    boolean isBismillahPlaying() throws RemoteException;

    void stopBismillah() throws RemoteException;

    int getDuration() throws RemoteException;

    int getCurrentPosition() throws RemoteException;
}
