// Stand-in for TimeOutListener, the countdown listener of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed): the root view
// tells it each change of the skip countdown.
package listener;

public interface TimeOutListener {
    void Lxb(CharSequence word, boolean longSkip, int changeCnt, boolean forceChange);
}
