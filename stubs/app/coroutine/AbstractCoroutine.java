// Stand-in for app.coroutine.AbstractCoroutine, kotlinx-coroutines' coroutine (bundled copy, renamed): the result it was resumed with; only the members the bundled code calls.
package app.coroutine;

public class AbstractCoroutine {
    public Object result;
    public void resumeWith(Object result) { this.result = result; }
}
