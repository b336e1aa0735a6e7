/*
 * Holds process-wide shared instances, created when the class initializes: a Handler on the main
 * looper and a single ConsentExecutor.
 */
package app.consent;

import android.os.Handler;
import android.os.Looper;

public abstract class ConsentThreads {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ConsentExecutor executor = new ConsentExecutor();
}
