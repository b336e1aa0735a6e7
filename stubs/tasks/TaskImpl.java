// Stand-in for tasks.TaskImpl, play-services tasks' task (shrunk copy): a task that is complete from the start, with a result or an exception.
package tasks;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Unlike play-services tasks, listeners added without an executor run at once on the calling
 * thread, not the main thread, and the Activity overloads ignore the activity, so nothing is
 * removed when it stops.
 */
public class TaskImpl extends Task<Object> {
    private final Object result;
    private final Exception exception;

    public TaskImpl(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public TaskImpl addSuccessListener(Executor executor, menu.SuccessCallback listener) {
        if (exception == null) executor.execute(() -> listener.onSuccess(result));
        return this;
    }

    public TaskImpl addFailureListener(Executor executor, taskqueue.TaskCallback listener) {
        if (exception != null) executor.execute(() -> listener.onFailure(exception));
        return this;
    }

    @Override public Task<Object> addOnFailureListener(OnFailureListener l) { if (exception != null) l.onFailure(exception); return this; }
    @Override public Task<Object> addOnFailureListener(Activity a, OnFailureListener l) { return addOnFailureListener(l); }
    @Override public Task<Object> addOnFailureListener(Executor e, OnFailureListener l) { if (exception != null) e.execute(() -> l.onFailure(exception)); return this; }
    @Override public Task<Object> addOnSuccessListener(OnSuccessListener<? super Object> l) { if (exception == null) l.onSuccess(result); return this; }
    @Override public Task<Object> addOnSuccessListener(Activity a, OnSuccessListener<? super Object> l) { return addOnSuccessListener(l); }
    @Override public Task<Object> addOnSuccessListener(Executor e, OnSuccessListener<? super Object> l) { if (exception == null) e.execute(() -> l.onSuccess(result)); return this; }
    @Override public Exception getException() { return exception; }
    @Override public Object getResult() { if (exception != null) throw new RuntimeExecutionException(exception); return result; }
    @Override public <X extends Throwable> Object getResult(Class<X> type) throws X { if (type.isInstance(exception)) throw type.cast(exception); return getResult(); }
    @Override public boolean isCanceled() { return false; }
    @Override public boolean isComplete() { return true; }
    @Override public boolean isSuccessful() { return exception == null; }
}
