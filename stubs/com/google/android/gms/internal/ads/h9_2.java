// Stand-in for the renamed Guava direct executor, used by app/util3/AppUtils.kt.
package com.google.android.gms.internal.ads;

public enum h9_2 implements java.util.concurrent.Executor {
    INSTANCE;

    @Override public void execute(Runnable command) { command.run(); }
}
