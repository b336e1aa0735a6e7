// Stand-in for BitmapGradientDrawable, the controls of the Pangle (ByteDance) ad SDK's feed video (renamed): it keeps the progress shown,
// the seek, loading and buffering states and whether the controls show; only the members the bundled code calls. It plays nothing.
package com.bytedance.sdk.openadsdk.core.player.listener;

public class BitmapGradientDrawable {
    public AddButtonClickListener player;
    public boolean seekable = true, seeking, loading, buffering, shown;
    public int state, progress;

    public boolean isSeekable() {
        return seekable;
    }

    public void updateProgress(int position) {
        progress = position;
    }

    public void startSeeking() {
        seeking = true;
    }

    // Ends the drag; the seek is taken while the controls allow seeking and the target is not negative.
    public boolean canSeekTo(int position) {
        seeking = false;
        return seekable && position >= 0;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    // The controls stay until the next hide.
    public void resetAutoHide() {
        shown = true;
    }

    public void showControls() {
        shown = true;
    }
    public android.view.View topBar, bottomBar, controlsContainer;
    public app.session.TrackingSession session;
    public int refreshCount;
    public void refresh() { refreshCount++; }
    public void bindSession(app.session.TrackingSession session) { this.session = session; }
}
