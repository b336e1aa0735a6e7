/*
 * Runs a reload of the reader 200 ms after the pager's next layout pass.
 */
package app.quran.ui2;

import android.view.View;

// ページャのレイアウト変更を一度だけ受け取り、200ms 後に ReloadTask を実行するリスナー
public final class PanelLayoutChangeListener implements View.OnLayoutChangeListener {
    public final QuranFragment reader;

    public PanelLayoutChangeListener(QuranFragment player) {
        reader = player;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first keeps later layout passes from queuing more reloads.
        reader.pager.removeOnLayoutChangeListener(this);
        reader.pager.postDelayed(new ReloadTask(this), 200L);
    }
}
