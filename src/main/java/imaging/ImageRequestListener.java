package imaging;

/** Told how an image (a mushaf page) load goes: started, done (onTick), failed or cancelled. */
public interface ImageRequestListener {
    void onStart();

    void onTick();

    void onError();

    void onRequestCancelled();
}
