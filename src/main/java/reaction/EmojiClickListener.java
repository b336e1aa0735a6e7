/*
 * Click handler for one emoji in the popup. It reports the choice to the popup's listener with
 * reaction type 0, the emoji's index and its string. It then enlarges the view and closes the
 * window when that animation ends.
 */
package reaction;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

public final class EmojiClickListener implements View.OnClickListener {
    public final ReactionPopup popup;
    public final int index;
    public final ImageView emojiView;
    public EmojiClickListener(ReactionPopup popup, int index, ImageView emojiView) {
        this.popup = popup;
        this.index = index;
        this.emojiView = emojiView;
    }

    @Override
    public final void onClick(View v) {
        // 如果有一个监听器，就调用它的onReactionSelected方法
        if (popup.listener != null) {
            // index must be valid for popup.reactions; with no listener set, a click does nothing,
            // and the window stays open.
            popup.listener.onReactionSelected(popup.selectedView, 0, index,
                    popup.reactions.get(index));
            // 创建一个新的放大动画
            emojiView.animate()
                    .scaleX(1.7f)
                    .scaleY(1.7f)
                    .setDuration(300)
                    .setInterpolator(new AnticipateOvershootInterpolator())
                    .setListener(new DismissOnAnimationEnd(popup))
                    // Back at rest once the window is closed, as the reused window shows it again.
                    .withEndAction(() -> {
                        emojiView.setScaleX(1f);
                        emojiView.setScaleY(1f);
                    });
        }
    }
}
