// Stand-in for AddButtonClickListener, the type under which the Pangle (ByteDance) ad SDK's video view holds its player (renamed); the
// player is the controller stand-in app.playback2.VideoPlayerImpl.
package com.bytedance.sdk.openadsdk.core.player.listener;

public interface AddButtonClickListener {
}
