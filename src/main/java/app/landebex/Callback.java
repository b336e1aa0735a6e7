package app.landebex;

/** Told when a background job (city update, archive download) has finished. */
public interface Callback {
    void onDone();
}
