// Stand-in for app.lang.PostLayoutRunnable, kotlinx-coroutines' Unit result (bundled copy, renamed); only the members the bundled code calls.
package app.lang;

public class PostLayoutRunnable {
    public static final PostLayoutRunnable INSTANCE = new PostLayoutRunnable();
}
