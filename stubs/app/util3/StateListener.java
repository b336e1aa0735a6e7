// Stand-in for a renamed Pangle player state listener, used by com/bytedance/sdk/openadsdk/core/player/listener/PlayerStateListener.java.
package app.util3;

public interface StateListener {
    void onPlayerStateChanged(int state);
}
