/*
 * Local broadcast receiver that animates and rebinds SeldaVoFragment's detail card when the esma
 * action arrives. It enables layout change transitions on the icon's parent so that bindCard's
 * updates animate, and briefly presses that parent's ripple when it has one. It then calls
 * bindCard, which rereads the selected position from the activity.
 */
package seldavo;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class EsmaReceiver extends BroadcastReceiver {
    public final SeldaVoFragment fragment;

    public EsmaReceiver(SeldaVoFragment seldaVoFragment) {
        fragment = seldaVoFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals("com.draverio.ezanvakti.esma")) {
            SeldaVoFragment fragment = this.fragment;
            ((ViewGroup) fragment.image.getParent()).setLayoutTransition(new LayoutTransition());
            ((ViewGroup) fragment.image.getParent()).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            Drawable background = ((LinearLayout) fragment.image.getParent()).getBackground();
            if (background instanceof RippleDrawable) {
                RippleDrawable rippleDrawable = (RippleDrawable) background;
                // pressed + enabled state, reset shortly after to show a ripple
                rippleDrawable.setState(new int[]{16842919, 16842910});
                // After 100 ms, RippleResetRunnable clears the state again, so the press shows
                // only as a short flash.
                new Handler().postDelayed(new RippleResetRunnable(rippleDrawable), 100L);
            }
            fragment.bindCard();
        }
    }
}
