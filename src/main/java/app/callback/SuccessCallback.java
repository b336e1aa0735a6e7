package app.callback;

/** Told when a background job has finished; the argument is its result, or null. */
public interface SuccessCallback {
    void onSuccess(Object result);
}
