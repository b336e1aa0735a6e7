// Stand-in for JobKey (the Job context key), a kotlinx-coroutines internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package coroutine;

public final class JobKey {
    public static final JobKey KEY = new JobKey();
}
