// Stand-in for nBu, the Lottie animation view of the Pangle (ByteDance) ad SDK's splash guides (renamed): it keeps the animation's path
// and fetches and plays nothing.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.widget.ImageView;

public class nBu extends ImageView {
    public String lottiePath;

    public nBu(Context context) {
        super(context);
    }

    public void setImageLottieTosPath(String path) {
        lottiePath = path;
    }

    // Refreshes the view.
    public void OY() {
        invalidate();
    }

    // Stops the animation.
    public void lc() {
        clearAnimation();
    }
}
