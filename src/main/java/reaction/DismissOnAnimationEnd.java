/*
 * Animator listener that closes the popup's window once the emoji animation ends, unless the
 * popup's Activity is finishing.
 */
package reaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

public final class DismissOnAnimationEnd extends AnimatorListenerAdapter{
    public final ReactionPopup popup;
    public DismissOnAnimationEnd(ReactionPopup popup){
        this.popup = popup;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 动画结束后自动关闭PopupWindow
        if(popup.context instanceof Activity){
            Activity activity = (Activity) popup.context;
            if(activity.isFinishing()){
                return;
            }
        }
        // The window may be null before the first open or already closed, so dismiss runs only
        // while it is showing.
        if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
            popup.popupWindow.dismiss();
        }
    }
}
